package com.ss.android.article.common.share.action;

import android.app.Activity;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.model.Article;

/**
 * Shares an article as text: its title, its summary and its link, through the system's share sheet.
 */
public class ContentShareAction extends SystemShareAction {

    public ContentShareAction(Activity activity) {
        super(activity);
    }

    @Override
    protected String buildText(Article article) {
        StringBuilder text = new StringBuilder();
        if (!StringUtils.isEmpty(article.title)) {
            text.append(article.title).append('\n');
        }
        if (!StringUtils.isEmpty(article.abstractText)) {
            text.append(article.abstractText).append('\n');
        }
        return text.append(article.buildShareUrl("content", "content")).toString();
    }
}

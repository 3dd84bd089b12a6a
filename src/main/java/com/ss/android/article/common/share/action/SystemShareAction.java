/*
 * Sends an article as plain text through a chooser titled with the article's title. share fills
 * the subject with the title and the body with buildText. Subclasses override buildText to change
 * the body while share stays the same.
 */
package com.ss.android.article.common.share.action;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.model.Article;

/**
 * Shares an article's title and link through the system's share sheet.
 */
public class SystemShareAction {
    protected final Activity activity;

    public SystemShareAction(Activity activity) {
        this.activity = activity;
    }

    protected String buildText(Article article) {
        String url = article.buildShareUrl("system", "system");
        // Without a title the text is just the link; otherwise title and link are joined by one
        // space.
        return StringUtils.isEmpty(article.title) ? url : article.title + " " + url;
    }

    public void share(Article article) {
        // A missing activity or article makes share do nothing.
        if (activity == null || article == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, article.title);
        intent.putExtra(Intent.EXTRA_TEXT, buildText(article));
        activity.startActivity(Intent.createChooser(intent, article.title));
    }
}

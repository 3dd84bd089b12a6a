package com.ss.android.article.common.share.action;

import android.app.Activity;

import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.share.QqShareHelper;

import org.json.JSONObject;

/**
 * Shares an article's link to QQ (see {@link QqShareHelper}), with the page and group it was shared
 * from.
 */
public class QqShareAction {
    protected final Activity activity;
    protected long groupId;
    protected String category;
    protected ArticleActionHelper actionHelper;
    protected JSONObject logParams;
    protected int pageType;

    public QqShareAction(Activity activity) {
        this.activity = activity;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setActionHelper(ArticleActionHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setLogParams(JSONObject logParams) {
        this.logParams = logParams;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /** Whether the link goes to Qzone rather than a QQ chat. */
    protected boolean toQzone() {
        return false;
    }

    public void share(Article article) {
        if (article == null) {
            return;
        }
        String from = toQzone() ? "qzone" : "mobile_qq";
        new QqShareHelper(activity).shareWithQq(toQzone(), article.buildShareUrl(from, from));
    }
}

/*
 * Turns on QqShareAction's toQzone switch, so shares go to Qzone tagged "qzone".
 */
package com.ss.android.article.common.share.action;

import android.app.Activity;

/**
 * Shares an article's link to Qzone.
 */
public class QzoneShareAction extends QqShareAction {

    public QzoneShareAction(Activity activity) {
        super(activity);
    }

    @Override
    protected boolean toQzone() {
        return true;
    }
}

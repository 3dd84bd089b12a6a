/*
 * Shares an update's link the same way as its parent, but toQzone answers true, so the QQ helper
 * sends it to Qzone.
 */
package com.ss.android.article.common.share.helper;

import android.app.Activity;

/**
 * Shares an update's link to Qzone.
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

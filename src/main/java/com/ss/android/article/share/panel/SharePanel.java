package com.ss.android.article.share.panel;

import android.app.Activity;

import com.ss.android.article.share.dialog.ShareDialog;

/**
 * A share panel that its item listeners may close once they have handled a choice.
 */
public class SharePanel extends ShareDialog {

    public SharePanel(Activity activity, int theme) {
        super(activity, theme);
    }

    public void close() {
        dismiss();
    }
}

package com.ss.android.article.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * A dialog of a screen: it is not shown, and not dismissed, once its screen is finishing (which would
 * crash with a leaked window).
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /** The screen the dialog belongs to, or null. */
    public Activity getOwnerActivity2() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean ownerGone() {
        Activity activity = getOwnerActivity2();
        return activity != null && activity.isFinishing();
    }

    @Override
    public void show() {
        if (!ownerGone()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing() && !ownerGone()) {
            super.dismiss();
        }
    }
}

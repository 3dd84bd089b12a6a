package com.ss.android.article.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.ss.android.article.base.feature.video.DialogShowHelper;

/**
 * A dialog of a screen: it is not shown, and not dismissed, once its screen is finishing (which would
 * crash with a leaked window).
 */
public class BaseDialog extends Dialog {

    /** The screen that opened the dialog, as a subclass keeps it. */
    protected Activity activity;
    /** The context the dialog was made with. */
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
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

    /** Whether the dialog is showing on a screen that is not finishing. */
    public boolean isViewValid() {
        return isShowing() && !ownerGone();
    }

    /** Whether the screen the dialog belongs to is not finishing. */
    public boolean isActivityAlive() {
        return !ownerGone();
    }

    private boolean ownerGone() {
        Activity activity = getOwnerActivity2();
        return activity != null && activity.isFinishing();
    }

    @Override
    public void show() {
        if (!ownerGone()) {
            super.show();
            DialogShowHelper.getInst().onDialogShow(this);
        }
    }

    @Override
    public void dismiss() {
        if (isShowing() && !ownerGone()) {
            super.dismiss();
        }
        DialogShowHelper.getInst().onDialogDismiss(this);
    }
}

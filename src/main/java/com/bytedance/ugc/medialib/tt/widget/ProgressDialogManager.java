/*
 * Shows one reusable ProgressDialog with a custom loading layout and keeps track of whether it may
 * be cancelled. The dialog is created on the first show with a non-null context and reused
 * afterwards; the cancelable flag is held here so it applies to the current dialog and to later
 * shows. dismiss also removes any queued DismissDialogRunnable from the handler before closing.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Message;
import android.widget.ProgressBar;

import com.bytedance.common.utility.collection.CallbackHandler;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.ss.android.article.base.ui.IndeterminateDrawable;

public class ProgressDialogManager implements CallbackHandler.MessageCallback {
    /**
     * Package-private so DismissDialogRunnable can check and dismiss it.
     */
    ProgressDialog dialog;

    private boolean cancelable = true;

    private CallbackHandler handler = new CallbackHandler(this);

    private Runnable dismissRunnable = new DismissDialogRunnable(this);


    public ProgressDialog show(Context context) {
        return show(context, null);
    }

    /**
     * A null context clears the stored dialog and returns null; a dialog that is already showing
     * is returned unchanged, without binding the new cancel listener.
     */
    public ProgressDialog show(Context context, DialogInterface.OnCancelListener listener) {
        if (context == null) {
            dialog = null;
        } else if (dialog != null && dialog.isShowing()) {
            // 已在显示，直接返回
        } else {
            if (dialog == null) {
                dialog = new ProgressDialog(context);
            }
            dialog.setOnCancelListener(listener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            // A failing show() is swallowed, and the content setup below still runs.
            try {
                dialog.show();
            } catch (Exception e) {
            }

            // The content is replaced after show() because ProgressDialog builds its default
            // layout when it is first shown.
            dialog.setContentView(MedialibResources.layout.loading_dialog);
            dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(MedialibResources.drawable.dialog_background));

            Resources resources = context.getResources();
            // The bar is looked up in that custom layout and given an IndeterminateDrawable that
            // wraps the loading drawable.
            ProgressBar bar = ((ProgressBar) dialog.findViewById(MedialibResources.id.loading_progress_bar));
            bar.setIndeterminateDrawable(new IndeterminateDrawable(resources.getDrawable(MedialibResources.drawable.loading_progress)));
        }
        return dialog;
    }

    public void setProgress(int progress) {

    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * Stored for later shows and applied at once to an existing dialog.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }
}

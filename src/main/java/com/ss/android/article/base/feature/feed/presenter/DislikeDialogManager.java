package com.ss.android.article.base.feature.feed.presenter;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.feature.feed.activity.DislikeDialog;
import com.ss.android.article.base.feature.feed.listener.DislikeBtnClickListener;
import com.ss.android.article.base.feature.feed.listener.WindowFocusListener;
import com.ss.android.article.base.feature.model.FeedItem;

import java.lang.ref.WeakReference;

/**
 * Shows the dislike-reasons dialog of the feed, one at a time, next to the icon that opened it.
 */
public class DislikeDialogManager {
    private static DislikeDialogManager instance;
    private WeakReference<DislikeDialog> dialogRef;

    public static synchronized DislikeDialogManager getInstance() {
        if (instance == null) {
            instance = new DislikeDialogManager();
        }
        return instance;
    }

    public void show(Activity activity, View icon, FeedItem item, boolean nightMode,
                     WindowFocusListener focusListener, DislikeBtnClickListener listener, String category) {
        if (activity == null || item == null) {
            return;
        }
        DislikeDialog old = getDialog();
        if (old != null && old.isShowing()) {
            old.dismiss();
        }
        DislikeDialog dialog = new DislikeDialog(activity, item, nightMode, listener);
        dialog.setWindowFocusListener(focusListener);
        dialogRef = new WeakReference<>(dialog);
        dialog.show();
    }

    /** Moves the shown dialog just below the icon that opened it. */
    public void adjustPosition(Activity activity, DislikeDialog dialog, View icon) {
        if (activity == null || dialog == null || icon == null || dialog.getWindow() == null) {
            return;
        }
        int[] location = new int[2];
        icon.getLocationOnScreen(location);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.y = location[1] + icon.getHeight() - DimensionUtils.getStatusBarHeight(activity);
        dialog.getWindow().setAttributes(params);
    }

    public DislikeDialog getDialog() {
        return dialogRef != null ? dialogRef.get() : null;
    }

    /** A shown dialog stays over its screen while the screen is paused, so there is nothing to restore. */
    public void resume() {
    }

    /** Closes the dialog; the next getInstance makes a new manager. */
    public void release() {
        DislikeDialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialogRef = null;
        synchronized (DislikeDialogManager.class) {
            instance = null;
        }
    }
}

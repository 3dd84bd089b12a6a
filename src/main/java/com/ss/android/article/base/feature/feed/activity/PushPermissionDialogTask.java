/*
 * A Runnable meant for the main thread that shows an alert asking the reader to allow
 * notifications. It shows nothing if the host page's view is no longer valid or the host has no
 * activity. The settings button passes a click to the given listener, while the cancel button only
 * closes the alert. The alert is built on the host's activity, and the context and loading-state
 * values are just kept as fields.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ss.android.resource.R;

/**
 * On the main thread: asks the reader to turn the app's notifications on; "settings" runs the
 * click listener. Nothing is shown once the page is gone.
 */
class PushPermissionDialogTask implements Runnable {
    final RecentArticleFragment host;
    final Context context;
    final int showLoadingState;
    final View.OnClickListener clickListener;

    PushPermissionDialogTask(RecentArticleFragment host, Context context, int showLoadingState,
                             View.OnClickListener clickListener) {
        this.host = host;
        this.context = context;
        this.showLoadingState = showLoadingState;
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // Both checks are needed because the task may run after the page is torn down, and an
        // AlertDialog needs a live activity to attach to.
        if (!host.isViewValid() || host.getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(host.getActivity())
                .setMessage(R.string.push_permission_tip)
                .setPositiveButton(R.string.push_permission_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (clickListener != null) {
                            // There is no clicked view to pass, so the listener receives null.
                            clickListener.onClick(null);
                        }
                    }
                })
                .setNegativeButton(R.string.push_permission_cancel, null)
                .show();
    }
}

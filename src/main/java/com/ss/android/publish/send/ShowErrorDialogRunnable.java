/*
 * Runs on the main thread after a failed commit of a post with extras, opening
 * TTDialogHolderActivity on top of whatever activity is current and passing the post id and error
 * text. If no activity is current, the dialog is skipped and the post stays failed in its draft.
 */
package com.ss.android.publish.send;

import android.app.Activity;

import com.ss.android.article.base.app.AppContext;

class ShowErrorDialogRunnable implements Runnable {
    final PublishResultCallback manager;
    final PublishTask task;
    final String errorMessage;

    ShowErrorDialogRunnable(PublishResultCallback manager, PublishTask task, String errorMsg) {
        this.manager = manager;
        this.task = task;
        this.errorMessage = errorMsg;
    }

    @Override
    public void run() {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(
                TTDialogHolderActivity.createIntent(activity, task.postData.id, errorMessage)
            );
        }
    }
}

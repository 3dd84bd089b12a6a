package com.ss.android.publish.send;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final TTDialogHolderActivity activity;

    ConfirmDialogListener(TTDialogHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The failed task is queued again by activity.taskId before the dialog and the host activity close.
        PublishManager.getInstance(activity).enqueueTask(activity.taskId);
        dialog.dismiss();
        activity.finish();
    }
}

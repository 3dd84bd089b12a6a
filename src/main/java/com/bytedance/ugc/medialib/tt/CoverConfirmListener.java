/*
 * Handles the confirm click on ChooseCoverActivity. It stores and shows a progress dialog on the
 * activity, then submits a CoverBitmapTask built around this listener to the shared TaskExecutor.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.frameworks.core.thread.TaskExecutor;
import com.bytedance.ugc.medialib.tt.widget.ProgressDialogManager;

class CoverConfirmListener implements View.OnClickListener {

    final ChooseCoverActivity activity;

    CoverConfirmListener(ChooseCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingIndicator = new ProgressDialogManager();
        activity.loadingIndicator.show(activity.activityContext);
        TaskExecutor.getInstance().submit(new CoverBitmapTask(this));
    }
}

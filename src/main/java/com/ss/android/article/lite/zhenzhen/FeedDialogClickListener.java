/*
 * A debounced click that opens circle publishing from the feed. It then dismisses the activity's
 * publish dialog and sets the field to null, skipping both when no dialog is held.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.ss.android.account.utils.DebounceClickListener;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class FeedDialogClickListener extends DebounceClickListener {

    final ZhenzhenMainActivity2 activity;

    FeedDialogClickListener(ZhenzhenMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        AppNavigator.getInstance().openCirclePublish(activity, "feed");
        if (activity.publishDialog != null) {
            activity.publishDialog.dismiss();
            activity.publishDialog = null;
        }
    }
}

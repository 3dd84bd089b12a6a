/*
 * A debounced click that opens the image post publisher with source feed and bottom_right. It then
 * dismisses the activity's publish dialog if one is still held.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.ss.android.account.utils.DebounceClickListener;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class FeedBottomRightDialogListener extends DebounceClickListener {

    final ZhenzhenMainActivity2 activity;

    FeedBottomRightDialogListener(ZhenzhenMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        AppNavigator.getInstance().publishImagePost(activity, "feed", "bottom_right");
        // Navigation starts before the dialog is dismissed. The field is set to null so later
        // checks see no dialog.
        if (activity.publishDialog != null) {
            activity.publishDialog.dismiss();
            activity.publishDialog = null;
        }
    }
}

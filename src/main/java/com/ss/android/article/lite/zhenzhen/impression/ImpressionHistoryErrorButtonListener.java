/*
 * Retry-button handler for the history screen's error view that picks its action from the button's
 * current label.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.widget.Button;

import com.ss.android.article.lite.zhenzhen.base.statusview.RetryButtonListener;
import com.ss.android.im.R;

class ImpressionHistoryErrorButtonListener implements RetryButtonListener {

    final ImpressionHistoryActivity activity;

    ImpressionHistoryErrorButtonListener(ImpressionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Button retryButton) {
        // ImpressionHistoryLoadCallback gives API errors the back label, which leaves the screen;
        // any other label, as on network errors, reloads the first page.
        if (retryButton.getText().toString().equals(activity.getResources().getString(R.string.error_btn_text_back))) {
            activity.onBackPressed();
        } else {
            //重新加载
            activity.loadFirstPage();
        }
    }
}

/*
 * Click handler that finishes ImpressionHistoryActivity directly, closing it without going through
 * onBackPressed.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class ImpressionHistoryCloseListener implements View.OnClickListener {

    final ImpressionHistoryActivity activity;

    ImpressionHistoryCloseListener(ImpressionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler that finishes MyImpressionActivity directly, closing it without going through
 * onBackPressed.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class MyImpressionCloseListener implements View.OnClickListener {

    final MyImpressionActivity activity;

    MyImpressionCloseListener(MyImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler that closes the notice list screen by finishing its activity.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final NoticeListActivity activity;

    FinishClickListener2(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

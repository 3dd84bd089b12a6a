package com.ss.android.article.lite.zhenzhen;

import android.view.View;

/**
 * Sends every click to the activity's selectTab, which tells the views apart by tag.
 */
class MainActivity2ClickListener implements View.OnClickListener {

    final ZhenzhenMainActivity2 activity;

    MainActivity2ClickListener(ZhenzhenMainActivity2 activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.selectTab(v);
    }
}

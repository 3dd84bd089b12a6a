package com.ss.android.article.lite.zhenzhen;

import android.view.View;

/**
 * Sends every click to the activity's handleClick, which tells the views apart.
 */
class MainActivity2ClickListener implements View.OnClickListener {

    final ZhenzhenMainActivity2 activity;

    MainActivity2ClickListener(ZhenzhenMainActivity2 activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.handleClick(v);
    }
}

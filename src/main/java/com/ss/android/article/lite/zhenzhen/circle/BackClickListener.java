/*
 * Click handler that closes the circle activity by calling finish on it, whichever view was
 * clicked.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CircleActivity activity;

    BackClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

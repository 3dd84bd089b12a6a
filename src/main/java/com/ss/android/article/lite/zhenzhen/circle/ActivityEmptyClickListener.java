/*
 * Click handler bound to the circle activity that performs no action when a view is clicked.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

class ActivityEmptyClickListener implements View.OnClickListener {

    final CircleActivity activity;

    ActivityEmptyClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //do nothing
    }
}

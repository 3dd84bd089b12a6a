/*
 * Click handler bound to the circle fragment that performs no action when a view is clicked.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

class FragmentEmptyClickListener implements View.OnClickListener {

    final CircleFragment fragment;

    FragmentEmptyClickListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //do nothing
    }
}

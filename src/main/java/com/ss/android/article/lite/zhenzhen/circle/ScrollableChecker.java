/*
 * Scroll boundary check for the refresh layout. Its a method returns the fragment's isAtTop result
 * and its b method returns isLastItemVisible, both ignoring the content view passed in.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

class ScrollableChecker implements com.scwang.smartrefresh.layout.a.i {

    final CircleFragment fragment;

    ScrollableChecker(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(View content) {
        return fragment.isAtTop();
    }

    @Override
    public boolean b(View content) {
        return fragment.isLastItemVisible();
    }
}

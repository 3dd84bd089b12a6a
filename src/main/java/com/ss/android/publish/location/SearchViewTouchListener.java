package com.ss.android.publish.location;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard when the search screen is touched outside the input; the touch goes on.
 */
class SearchViewTouchListener implements View.OnTouchListener {
    final SearchLocationFragment outer;

    SearchViewTouchListener(SearchLocationFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        outer.hideKeyboard();
        return false;
    }
}

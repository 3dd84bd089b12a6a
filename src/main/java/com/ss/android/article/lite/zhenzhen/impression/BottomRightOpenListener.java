/*
 * Click handler that opens the text-post composer, tagged "feed" and "bottom_right", with the
 * stored view's context as the Activity.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class BottomRightOpenListener implements View.OnClickListener {
    final ImpressionFragment.HeaderViewHolder holder;
    final View view;

    BottomRightOpenListener(ImpressionFragment.HeaderViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The cast fails with ClassCastException when that context is not an Activity.
        AppNavigator.getInstance().publishTextPost((Activity) view.getContext(), "feed", "bottom_right");
    }
}

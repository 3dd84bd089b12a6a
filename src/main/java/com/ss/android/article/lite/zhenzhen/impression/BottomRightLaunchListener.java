/*
 * Click handler that opens the image-post composer, tagged "feed" and "bottom_right", using the
 * stored view's context as the Activity.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class BottomRightLaunchListener implements View.OnClickListener {
    final ImpressionFragment.HeaderViewHolder holder;
    final View view;

    BottomRightLaunchListener(ImpressionFragment.HeaderViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException if that context is not an Activity.
        AppNavigator.getInstance().publishImagePost((Activity) view.getContext(), "feed", "bottom_right");
    }
}

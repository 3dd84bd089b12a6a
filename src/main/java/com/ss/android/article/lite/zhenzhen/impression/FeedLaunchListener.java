/*
 * Click handler that opens the circle publish screen with source "feed", taking the Activity from
 * the stored view's context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class FeedLaunchListener implements View.OnClickListener {
    final ImpressionFragment.HeaderViewHolder holder;
    final View view;

    FeedLaunchListener(ImpressionFragment.HeaderViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A non-Activity context here would throw ClassCastException.
        AppNavigator.getInstance().openCirclePublish((Activity) view.getContext(), "feed");
    }
}

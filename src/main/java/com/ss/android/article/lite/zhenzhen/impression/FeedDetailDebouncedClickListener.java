/*
 * Routes a click on a detail-screen view to FeedDetailActivity.onClick, while Butter Knife's
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedDetailDebouncedClickListener extends DebouncingOnClickListener {

    final FeedDetailActivity_ViewBinding binding;

    final FeedDetailActivity activity;

    FeedDetailDebouncedClickListener(FeedDetailActivity_ViewBinding binding,
            FeedDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }

}

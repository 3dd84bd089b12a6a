/*
 * Forwards a debounced click on the impression detail screen's title to the activity's shared
 * onClick handler, passing the view; the base class suppresses rapid repeat clicks before doClick
 * runs.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImpressionDetailTitleClick extends DebouncingOnClickListener {
    final ImpressionDetailActivity_ViewBinding binding;
    final ImpressionDetailActivity activity;

    ImpressionDetailTitleClick(ImpressionDetailActivity_ViewBinding binding, ImpressionDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

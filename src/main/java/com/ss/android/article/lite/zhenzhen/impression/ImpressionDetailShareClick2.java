/*
 * Forwards a debounced click on another share control of the impression detail screen to the
 * activity's onClickShare with the clicked view; the base class suppresses rapid repeat clicks
 * first.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImpressionDetailShareClick2 extends DebouncingOnClickListener {
    final ImpressionDetailActivity_ViewBinding binding;
    final ImpressionDetailActivity activity;

    ImpressionDetailShareClick2(ImpressionDetailActivity_ViewBinding binding, ImpressionDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickShare(view);
    }
}

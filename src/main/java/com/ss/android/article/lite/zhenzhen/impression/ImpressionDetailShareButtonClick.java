/*
 * Forwards a debounced click on the impression detail screen's share button to the activity's
 * onClickShare, passing the clicked view; the base class suppresses rapid repeat clicks before
 * doClick runs.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImpressionDetailShareButtonClick extends DebouncingOnClickListener {
    final ImpressionDetailActivity_ViewBinding binding;
    final ImpressionDetailActivity activity;

    ImpressionDetailShareButtonClick(ImpressionDetailActivity_ViewBinding binding, ImpressionDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickShare(view);
    }
}

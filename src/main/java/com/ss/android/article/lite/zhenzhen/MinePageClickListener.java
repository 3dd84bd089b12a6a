/*
 * A debounced click that passes the clicked view to the activity's gotoMinePage. The binding is
 * stored alongside the activity.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MinePageClickListener extends DebouncingOnClickListener {

    final ZhenzhenMainActivity_ViewBinding binding;
    final ZhenzhenMainActivity activity;

    MinePageClickListener(ZhenzhenMainActivity_ViewBinding binding, ZhenzhenMainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.gotoMinePage(v);
    }
}

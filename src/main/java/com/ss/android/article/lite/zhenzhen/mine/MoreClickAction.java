/*
 * Debounced click handler that forwards taps on the header's more control to onClickMore; the
 * ButterKnife base ignores clicks that come too quickly after the last one.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreClickAction extends DebouncingOnClickListener {

    final UserProfileHeaderView_ViewBinding binding;
    final UserProfileHeaderView view;

    MoreClickAction(UserProfileHeaderView_ViewBinding binding, UserProfileHeaderView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        this.view.onClickMore();
    }
}

/*
 * Debounced click handler that calls onClickAddFriend on the profile header. The ButterKnife
 * DebouncingOnClickListener base drops taps that arrive in quick succession, so a burst of taps
 * yields a single call.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendClickAction extends DebouncingOnClickListener {

    final UserProfileHeaderView_ViewBinding binding;
    final UserProfileHeaderView view;

    AddFriendClickAction(UserProfileHeaderView_ViewBinding binding, UserProfileHeaderView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        this.view.onClickAddFriend();
    }
}

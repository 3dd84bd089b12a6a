/*
 * Debounced click handler for the chat control on the profile header. It delegates to onClickChat,
 * while the ButterKnife base class filters out rapid repeat taps.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatClickAction extends DebouncingOnClickListener {

    final UserProfileHeaderView_ViewBinding binding;
    final UserProfileHeaderView view;

    ChatClickAction(UserProfileHeaderView_ViewBinding binding, UserProfileHeaderView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        this.view.onClickChat();
    }
}

/*
 * Debounced click action for the recommend friend view holder; each tap the ButterKnife base class
 * accepts goes to the holder's gotoChatList with the tapped view.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendChatListClickAction extends DebouncingOnClickListener {
    final RecommendFriendViewHolder_ViewBinding binding;
    final RecommendFriendViewHolder holder;

    RecommendChatListClickAction(RecommendFriendViewHolder_ViewBinding binding, RecommendFriendViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        this.holder.gotoChatList(v);
    }
}

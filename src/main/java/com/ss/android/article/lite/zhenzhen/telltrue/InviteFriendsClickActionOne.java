/*
 * Debounced click listener that sends each click the ButterKnife debounce lets through, with its
 * view, to InviteFriendsViewHolder.onClick, so that handler can tell which view was tapped.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteFriendsClickActionOne extends DebouncingOnClickListener {

  final InviteFriendsViewHolder_ViewBinding binding;

  final InviteFriendsViewHolder viewHolder;

  InviteFriendsClickActionOne(InviteFriendsViewHolder_ViewBinding binding,
      InviteFriendsViewHolder viewHolder) {
    this.binding = binding;
    this.viewHolder = viewHolder;
  }

  @Override public void doClick(View v) {
    this.viewHolder.onClick(v);
  }
}

/*
 * Runnable bound to an invite-friends view holder whose run method performs no work.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

class InviteFriendsNoopTask implements Runnable {

  final InviteFriendsViewHolder viewHolder;

  InviteFriendsNoopTask(InviteFriendsViewHolder viewHolder) {this.viewHolder = viewHolder;}

  @Override public void run() {

  }
}

/*
 * Runnable that calls the holder's listener with onViewHolderAction, passing the holder itself,
 * and does nothing when no listener is set.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

class InviteFriendsCallbackTask implements Runnable {

  final InviteFriendsViewHolder viewHolder;

  InviteFriendsCallbackTask(InviteFriendsViewHolder viewHolder) {this.viewHolder = viewHolder;}

  @Override public void run() {
    if (this.viewHolder.listener != null) {
      this.viewHolder.listener.onViewHolderAction(this.viewHolder);
    }
  }
}

/*
 * Dialog dismiss listener that sets the invite holder's loadingDialog to null, so the holder stops
 * referencing a dialog once it has closed.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.DialogInterface;

class InviteFriendsDismissListener implements DialogInterface.OnDismissListener {

  final InviteFriendsViewHolder viewHolder;

  InviteFriendsDismissListener(InviteFriendsViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override public void onDismiss(DialogInterface dialogInterface) {
    this.viewHolder.loadingDialog = null;
  }
}

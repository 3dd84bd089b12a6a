/*
 * Dialog button listener that calls the holder listener's onActionTriggered, whatever button was
 * pressed. It does nothing when no listener is attached.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.DialogInterface;

class LockPageConfirmClick implements DialogInterface.OnClickListener {

  final LockPageViewHolder viewHolder;

  LockPageConfirmClick(LockPageViewHolder viewHolder) {this.viewHolder = viewHolder;}

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    if (this.viewHolder.listener != null) {
      this.viewHolder.listener.onActionTriggered();
    }
  }
}

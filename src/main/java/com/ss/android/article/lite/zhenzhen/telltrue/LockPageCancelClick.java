/*
 * Dialog button listener that asks the lock page holder to request the contacts permission,
 * whatever button index it receives.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.DialogInterface;

class LockPageCancelClick implements DialogInterface.OnClickListener {

  final LockPageViewHolder viewHolder;

  LockPageCancelClick(LockPageViewHolder viewHolder) {this.viewHolder = viewHolder;}

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    this.viewHolder.requestContactsPermission();
  }
}

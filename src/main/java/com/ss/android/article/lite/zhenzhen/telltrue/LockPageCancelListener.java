/*
 * Dialog cancel listener that sets the lock page holder's loadingDialog to null when the dialog is
 * cancelled rather than dismissed.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.DialogInterface;

class LockPageCancelListener implements DialogInterface.OnCancelListener {

  final LockPageViewHolder viewHolder;

  LockPageCancelListener(LockPageViewHolder viewHolder) {this.viewHolder = viewHolder;}

  @Override public void onCancel(DialogInterface dialogInterface) {
    this.viewHolder.loadingDialog = null;
  }
}

/*
 * A debounced handler for the edit dialog's confirm button. confirmListener is read at click time,
 * so a listener set after this object is built still receives the click.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.DialogInterface;
import android.view.View;

import com.ss.android.account.listener.DebouncingClickListener;

class PositiveClickListener extends DebouncingClickListener {
   final DialogUtils.ZZEditDialog dialog;

   PositiveClickListener(DialogUtils.ZZEditDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void doClick(View view) {
      // With no listener set, the click only dismisses the dialog.
      if(this.dialog.confirmListener != null) {
         // The dialog is passed as the DialogInterface with BUTTON_POSITIVE. This branch does not
         // dismiss; the listener must do it if needed.
         this.dialog.confirmListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
      } else {
         this.dialog.dismiss();
      }

   }
}

/*
 * A debounced handler for the edit dialog's cancel button. cancelListener is read at click time,
 * so a listener set after this object is built still receives the click.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.DialogInterface;
import android.view.View;

import com.ss.android.account.listener.DebouncingClickListener;

class NegativeClickListener extends DebouncingClickListener {
   final DialogUtils.ZZEditDialog dialog;

   NegativeClickListener(DialogUtils.ZZEditDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void doClick(View view) {
      // With no listener set, the click only dismisses the dialog.
      if(this.dialog.cancelListener != null) {
         // The dialog is passed as the DialogInterface with BUTTON_NEGATIVE. This branch does not
         // dismiss; the listener must do it if needed.
         this.dialog.cancelListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
      } else {
         this.dialog.dismiss();
      }

   }
}

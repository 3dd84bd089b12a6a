package com.ss.android.article.lite.zhenzhen.util;

import android.view.View;

import com.ss.android.account.listener.DebouncingClickListener;

/**
 * Debounced cancel button handler for the edit dialog.
 */
class NegativeClickListener extends DebouncingClickListener {
   final DialogUtils.ZZEditDialog dialog;

   NegativeClickListener(DialogUtils.ZZEditDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void doClick(View view) {
      // -2 equals DialogInterface.BUTTON_NEGATIVE. With no listener set, the click only dismisses
      // the dialog.
      if(this.dialog.cancelListener != null) {
         this.dialog.cancelListener.onClick(this.dialog, -2);
      } else {
         this.dialog.dismiss();
      }

   }
}

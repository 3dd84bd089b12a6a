/*
 * A debounced click handler that passes each accepted click, with its view, to clearText on the
 * edit dialog given at construction.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearTextClickListener extends DebouncingOnClickListener {
   final DialogUtils$ZZEditDialog_ViewBinding binding;
   final DialogUtils.ZZEditDialog dialog;

   ClearTextClickListener(DialogUtils$ZZEditDialog_ViewBinding binding, DialogUtils.ZZEditDialog dialog) {
      this.binding = binding;
      this.dialog = dialog;
   }

   @Override
   public void doClick(View view) {
      this.dialog.clearText(view);
   }
}

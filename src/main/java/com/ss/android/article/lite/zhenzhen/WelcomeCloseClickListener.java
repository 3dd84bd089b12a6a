/*
 * Butter Knife click handler for the welcome dialog's close control. The debouncing base class
 * drops rapid repeat clicks, and doClick passes the clicked view to onClickClose.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeCloseClickListener extends DebouncingOnClickListener {
  final WelcomeDialog_ViewBinding binding;
  final WelcomeDialog dialog;

  WelcomeCloseClickListener(WelcomeDialog_ViewBinding binding,
      WelcomeDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClickClose(view);
  }
}

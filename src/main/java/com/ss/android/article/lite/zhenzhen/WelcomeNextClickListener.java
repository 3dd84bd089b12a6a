/*
 * Butter Knife click handler for the welcome dialog's next button. Repeat clicks are debounced by
 * the base class before doClick hands the view to onClickNext.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeNextClickListener extends DebouncingOnClickListener {
  final WelcomeDialog_ViewBinding binding;
  final WelcomeDialog dialog;

  WelcomeNextClickListener(WelcomeDialog_ViewBinding binding,
      WelcomeDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClickNext(view);
  }
}

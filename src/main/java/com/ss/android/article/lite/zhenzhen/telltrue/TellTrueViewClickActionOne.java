/*
 * Debounced click listener that forwards accepted clicks and their views to TellTrueView.onClick,
 * which shares this handler with the view's other bound listeners.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TellTrueViewClickActionOne extends DebouncingOnClickListener {

  final TellTrueView_ViewBinding binding;

  final TellTrueView view;

  TellTrueViewClickActionOne(TellTrueView_ViewBinding binding, TellTrueView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override public void doClick(View v) {
    this.view.onClick(v);
  }
}

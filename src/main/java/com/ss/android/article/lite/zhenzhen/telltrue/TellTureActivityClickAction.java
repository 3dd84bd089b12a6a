/*
 * Debounced click listener that calls TellTureActivity.onClick with no arguments for each click it
 * lets through, so the clicked view is not passed on.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TellTureActivityClickAction extends DebouncingOnClickListener {

  final TellTureActivity_ViewBinding binding;

  final TellTureActivity activity;

  TellTureActivityClickAction(TellTureActivity_ViewBinding binding, TellTureActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View v) {
    this.activity.onClick();
  }
}

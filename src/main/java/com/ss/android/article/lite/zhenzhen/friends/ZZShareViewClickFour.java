/*
 * Debounced click binding for a ZZShareView view: DebouncingOnClickListener drops clicks while an
 * earlier one is still pending, and doClick passes the rest to ZZShareView.onClick.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZZShareViewClickFour extends DebouncingOnClickListener {
  final ZZShareView_ViewBinding binding;
  final ZZShareView view;

  ZZShareViewClickFour(ZZShareView_ViewBinding binding, ZZShareView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.onClick(v);
  }
}

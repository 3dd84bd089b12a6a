/*
 * Debounced click listener created with the SchoolHeaderView binding. Each click that passes the
 * debounce calls SchoolHeaderView.onClick, and the stored binding plays no part in that path.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SchoolHeaderClickListener extends DebouncingOnClickListener {
  final SchoolHeaderView_ViewBinding binding;

  final SchoolHeaderView headerView;

  SchoolHeaderClickListener(final SchoolHeaderView_ViewBinding binding_view, final SchoolHeaderView headerview) {
    binding = binding_view;
    headerView = headerview;
  }

  @Override
  public void doClick(final View view) {
    headerView.onClick();
  }
}

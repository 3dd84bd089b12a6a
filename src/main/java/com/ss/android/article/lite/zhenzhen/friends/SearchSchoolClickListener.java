/*
 * Debounced click listener created with the SearchSchoolActivity binding. Each click that passes
 * the debounce calls the activity's onClick, and the binding is not used.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchSchoolClickListener extends DebouncingOnClickListener {
  final SearchSchoolActivity_ViewBinding binding;

  final SearchSchoolActivity activity;

  SearchSchoolClickListener(final SearchSchoolActivity_ViewBinding binding_view, final SearchSchoolActivity searchschoolactivity) {
    binding = binding_view;
    activity = searchschoolactivity;
  }

  @Override
  public void doClick(final View view) {
    activity.onClick();
  }
}

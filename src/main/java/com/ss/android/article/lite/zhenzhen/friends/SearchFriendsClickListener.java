/*
 * Debounced click listener created with the SearchFriendsActivity binding. Each click that passes
 * the debounce calls the activity's onClick, and the stored binding is not used.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchFriendsClickListener extends DebouncingOnClickListener {
  final SearchFriendsActivity_ViewBinding binding;

  final SearchFriendsActivity activity;

  SearchFriendsClickListener(final SearchFriendsActivity_ViewBinding binding_view, final SearchFriendsActivity searchfriendsactivity) {
    binding = binding_view;
    activity = searchfriendsactivity;
  }

  @Override
  public void doClick(final View view) {
    activity.onClick();
  }
}

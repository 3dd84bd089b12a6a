/*
 * Debounced click listener for the profile header view. It forwards each accepted click, with its
 * view, to the header's onAcceptIgnoe. The binding reference is only stored.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserProfileHeaderClickListener extends DebouncingOnClickListener {
  final UserProfileHeaderView_ViewBinding binding;
  final UserProfileHeaderView view;

  UserProfileHeaderClickListener(UserProfileHeaderView_ViewBinding binding,
    UserProfileHeaderView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    this.view.onAcceptIgnoe(v);
  }
}

/*
 * Text watcher for the friend search box; only afterTextChanged acts, passing the edited text on.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the search box to SearchFriendsActivity.afterEmailInput.
 */
class SearchTextWatcher implements TextWatcher {
  /**
   * Kept with the activity from construction; no method here reads it.
   */
  final SearchFriendsActivity_ViewBinding binding;

  final SearchFriendsActivity activity;

  SearchTextWatcher(final SearchFriendsActivity_ViewBinding binding, final SearchFriendsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Runs after each edit is applied, so the activity sees the final text.
    activity.afterEmailInput(editable);
  }
}

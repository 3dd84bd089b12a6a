/*
 * Text watcher for the school search box; only afterTextChanged acts, passing the edited text on.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the search box to SearchSchoolActivity.afterEmailInput.
 */
class SearchSchoolTextWatcher implements TextWatcher {
  /**
   * Kept with the activity from construction; no method here reads it.
   */
  final SearchSchoolActivity_ViewBinding binding;

  final SearchSchoolActivity activity;

  SearchSchoolTextWatcher(final SearchSchoolActivity_ViewBinding binding, final SearchSchoolActivity activity) {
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

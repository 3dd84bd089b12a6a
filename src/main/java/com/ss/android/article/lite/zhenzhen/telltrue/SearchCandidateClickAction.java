/*
 * Debounced click listener that forwards each accepted click to SearchCandidateActivity.onClick.
 * That method takes no view, so every view bound to this listener triggers the same action.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchCandidateClickAction extends DebouncingOnClickListener {

  final SearchCandidateActivity_ViewBinding binding;

  final SearchCandidateActivity activity;

  SearchCandidateClickAction(SearchCandidateActivity_ViewBinding binding,
      SearchCandidateActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View v) {
    this.activity.onClick();
  }
}

/*
 * Forwards a click on the impression activity's submit control to submitImpression with the
 * clicked view. DebouncingOnClickListener ignores further clicks until its re-enable posted on the
 * main thread runs, so a quick double tap submits only once.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImpressionSubmitClickListener extends DebouncingOnClickListener {
  final ContributeImpressionActivity_ViewBinding viewBinding;

  final ContributeImpressionActivity activity;

  ImpressionSubmitClickListener(ContributeImpressionActivity_ViewBinding viewBinding,
      ContributeImpressionActivity activity) {
    this.viewBinding = viewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.submitImpression(v);
  }
}

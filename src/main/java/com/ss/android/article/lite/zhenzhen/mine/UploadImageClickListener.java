/*
 * Forwards a debounced click to the emoji fragment's clickUploadImage with the clicked view; a
 * second tap that arrives before the debounce resets on the main thread is dropped.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadImageClickListener extends DebouncingOnClickListener {
  final ContributeImpressionEmojiActivityFragment_ViewBinding viewBinding;

  final ContributeImpressionEmojiActivityFragment fragment;

  UploadImageClickListener(ContributeImpressionEmojiActivityFragment_ViewBinding viewBinding,
      ContributeImpressionEmojiActivityFragment fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.clickUploadImage(v);
  }
}

/*
 * Drops the emoji fragment's reference to its loading dialog once that dialog is cancelled, so a
 * later response does not try to cancel it again.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

class EmojiPickerCancelListener implements DialogInterface.OnCancelListener {
  final ContributeImpressionEmojiActivityFragment fragment;

  EmojiPickerCancelListener(ContributeImpressionEmojiActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    fragment.loadingDialog = null;
  }
}

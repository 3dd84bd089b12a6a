/*
 * Clears the emoji fragment's loadingDialog field when that dialog is cancelled, so later code
 * finds no dialog left to cancel.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

class EmojiDialogCancelListener implements DialogInterface.OnCancelListener {
  final ContributeImpressionEmojiActivityFragment fragment;

  EmojiDialogCancelListener(ContributeImpressionEmojiActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    fragment.loadingDialog = null;
  }
}

/*
 * When the school fragment's loading dialog is cancelled, re-enables the submit button so the user
 * can submit again, and drops the dialog reference.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

class SchoolDialogCancelListener implements DialogInterface.OnCancelListener {
  final EditSchoolActivityFragment fragment;

  SchoolDialogCancelListener(EditSchoolActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    fragment.mSubmitBtn.setEnabled(true);
    fragment.loadingDialog = null;
  }
}

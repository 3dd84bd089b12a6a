/*
 * Focuses the manual school name field and asks the input method to show the keyboard for it, and
 * skips both steps if the fragment's view is gone by the time the runnable runs.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
  final EditSchoolActivityFragment fragment;

  ShowKeyboardRunnable(EditSchoolActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.isViewValid()) {
      // Focus comes first, because the input method shows the keyboard only for the view that has
      // focus.
      fragment.mSchoolInputEdt.requestFocus();

      InputMethodManager imm = (InputMethodManager) fragment.mSchoolInputEdt.getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(fragment.mSchoolInputEdt, 0);
    }
  }
}

/*
 * Forwards IME editor actions from the school name field to the fragment's onInputSchoolName.
 * butterknife's Utils.castParam casts the view to EditText and names this listener and that method
 * if the cast fails. The boolean the fragment returns tells the platform whether the action was
 * consumed.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

class SchoolNameEditorActionListener implements TextView.OnEditorActionListener {
  final EditSchoolActivityFragment_ViewBinding viewBinding;

  final EditSchoolActivityFragment fragment;

  SchoolNameEditorActionListener(EditSchoolActivityFragment_ViewBinding viewBinding,
      EditSchoolActivityFragment fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return fragment.onInputSchoolName(
        Utils.castParam(view, "onEditorAction", 0, "onInputSchoolName", 0, EditText.class),
        actionId, event);
  }
}

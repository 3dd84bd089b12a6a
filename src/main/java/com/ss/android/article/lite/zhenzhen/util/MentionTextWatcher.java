/*
 * Reports text edits in the mention EditText back to MentionEditor. It remembers the text before
 * each change. When the text shrinks, it asks the editor to drop or move mentions; when it grows,
 * it shifts mentions after the edit point. Changes made while ignoreChange is set are skipped, and
 * the flag is cleared here.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.text.Editable;
import android.text.TextWatcher;

class MentionTextWatcher implements TextWatcher {

  final MentionEditor editor;

  MentionTextWatcher(MentionEditor editor) {
    this.editor = editor;
  }

  String previousText;
  int previousSelectionEnd;

  @Override
  public void afterTextChanged(Editable editable) {

  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // The snapshot is needed because onTextChanged only sees the new text; it becomes the origin
    // given to removeMentionsInRange.
    previousText = charSequence.toString();
    previousSelectionEnd = editor.editText.getSelectionEnd();
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    String newString = charSequence.toString();
    if (newString.length() < previousText.length() && !editor.ignoreChange) {
      //delete
        int shift;
      // count 0 is a pure deletion, so the removed length is the drop in text length. Otherwise
      // part of the text was replaced, and before minus count characters went. Example: replacing
      // 3 characters with 1 gives shift 2.
      if (count == 0){
        shift = previousText.length() - newString.length();
      } else {
        shift = before - count;
      }
      editor.removeMentionsInRange(start, shift, previousText);
    } else if (newString.length() > previousText.length() && !editor.ignoreChange) {
      int shift = count;
      if (before != 0) {
        shift -= before;
      }
      // Typing at the very end of the text has no mention after it, so no shift is needed.
      if (editor.editText.getSelectionStart() != newString.length()) {
        editor.shiftMentions(start,shift);
      }
    }
    //重置
    if (editor.ignoreChange) {
      // The flag is cleared after one callback, which is why MentionEditor sets it again before
      // every setText.
      editor.ignoreChange = false;
    }
  }
}

/*
 * Shows the soft keyboard for the mention editor's EditText; insertMention posts it with a delay.
 */
package com.ss.android.article.lite.zhenzhen.util;

class ShowKeyboardRunnable implements Runnable {

  final MentionEditor editor;

  ShowKeyboardRunnable(MentionEditor editor) {
    this.editor = editor;
  }

  @Override
  public void run() {
    KeyboardUtils.showKeyboard(editor.editText);
  }
}

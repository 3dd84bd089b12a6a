/*
 * Tracks edits in the at-search field and hands the activity five things: the full text, the newly
 * typed piece, the cursor position read before the edit, whether the text got shorter, and a
 * cursor flag. The three TextWatcher callbacks run in the order before, on, after, and they pass
 * previousText, selectionStart and changeLength from one to the next.
 */
package com.ss.android.article.lite.zhenzhen;

import android.text.Editable;
import android.text.TextWatcher;

class AtFriendTextWatcher implements TextWatcher {

    final AtFriendActivity activity;
    String previousText;
    int selectionStart;
    int changeLength;

    AtFriendTextWatcher(AtFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isBackSpace = s.toString().length() < previousText.length();
        // ishuan is true only when the cursor sits one position past the end of the new text.
        boolean ishuan = activity.mEditAtSearch.getSelectionStart() == s.toString().length() + 1;
        // Example: with "ab" and the cursor at 2, typing "c" gives changeLength 1, so newInput is
        // substring(2, 3) = "c". When the text got shorter, newInput is empty.
        String newInput = isBackSpace ? "" : s.toString().substring(selectionStart, selectionStart + changeLength);
        activity.onSearchTextChanged(s.toString(), newInput, selectionStart, isBackSpace, ishuan);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
        selectionStart = activity.mEditAtSearch.getSelectionStart();
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newInputText = s.toString();
        // changeLength is the net change in length; when the length stays the same it is the number
        // of characters typed over the old ones.
        if (newInputText.length() < previousText.length()) {
            changeLength = previousText.length() - newInputText.length();
            if (count != 0) {
                changeLength = before - count;
            }
        } else if (newInputText.length() > previousText.length()) {
            changeLength = count;
            if (before != 0) {
                changeLength = count - before;
            }
        } else {
            changeLength = count;
        }
    }
}

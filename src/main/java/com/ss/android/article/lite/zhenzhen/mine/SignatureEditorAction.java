/*
 * Routes IME actions from the signature field to onInputSignature and returns its result, which
 * tells the TextView whether the action was handled.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

class SignatureEditorAction implements TextView.OnEditorActionListener {
    final MyProfileActivityFragment fragment;
    final MyProfileActivityFragment_ViewBinding binding;

    SignatureEditorAction(final MyProfileActivityFragment_ViewBinding binding, final MyProfileActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // castParam turns the TextView into an EditText, and fails with an error naming both
        // methods if the view is of another type.
        return this.fragment.onInputSignature(Utils.castParam(textView, "onEditorAction", 0, "onInputSignature", 0, EditText.class), actionId, keyEvent);
    }
}

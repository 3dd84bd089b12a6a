/*
 * Passes keyboard editor actions from a text field to the school-editing fragment's keyword
 * handler. That handler's boolean is returned as the flag that tells the framework whether the
 * action was consumed.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

class EditSchoolEditorActionListener implements TextView.OnEditorActionListener {
    final EditSchoolActivityFragment_ViewBinding binding;
    final EditSchoolActivityFragment fragment;

    EditSchoolEditorActionListener(EditSchoolActivityFragment_ViewBinding binding, EditSchoolActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // castParam checks that the source view is an EditText before casting it, and throws with
        // a message naming both methods if it is not.
        return fragment.onInputSearchKeyword(Utils.castParam(view, "onEditorAction", 0, "onInputSearchKeyword", 0, EditText.class), actionId, event);
    }
}

/*
 * Routes IME editor actions from the school search field to InteractorSchool.onInputSearchKeyword.
 * It returns that handler's boolean, so the TextView knows whether the action was consumed.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

class SearchKeywordEditorListener implements TextView.OnEditorActionListener {
    final InteractorSchool interactor;
    final InteractorSchool_ViewBinding binding;

    SearchKeywordEditorListener(InteractorSchool_ViewBinding binding, InteractorSchool school) {
        this.binding = binding;
        this.interactor = school;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // castParam checks that the view is an EditText and throws IllegalStateException naming
        // both methods and the argument index if not.
        return this.interactor.onInputSearchKeyword(Utils.castParam(view, "onEditorAction", 0, "onInputSearchKeyword", 0, EditText.class), actionId, event);
    }
}

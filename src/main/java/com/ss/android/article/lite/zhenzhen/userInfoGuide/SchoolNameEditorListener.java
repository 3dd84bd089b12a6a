/*
 * Routes IME editor actions from the school name field to InteractorSchool.onInputSchoolName. It
 * returns that handler's boolean, which tells the TextView whether the action was consumed.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

class SchoolNameEditorListener implements TextView.OnEditorActionListener {
    final InteractorSchool interactor;
    final InteractorSchool_ViewBinding binding;

    SchoolNameEditorListener(InteractorSchool_ViewBinding binding, InteractorSchool school) {
        this.binding = binding;
        this.interactor = school;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // castParam checks that the view is an EditText and throws IllegalStateException naming
        // both methods if not.
        return this.interactor.onInputSchoolName(Utils.castParam(view, "onEditorAction", 0, "onInputSchoolName", 0, EditText.class), actionId, event);
    }
}

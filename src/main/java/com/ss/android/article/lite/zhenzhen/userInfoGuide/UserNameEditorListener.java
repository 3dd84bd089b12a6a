/*
 * Routes IME editor actions from the user-name field to InteractorUserName.onInputUserName. It
 * returns that handler's boolean, which tells the TextView whether the action was consumed.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

class UserNameEditorListener implements TextView.OnEditorActionListener {
    final InteractorUserName interactor;
    final InteractorUserName_ViewBinding binding;

    UserNameEditorListener(InteractorUserName_ViewBinding binding, InteractorUserName interactorUserName) {
        this.binding = binding;
        this.interactor = interactorUserName;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // castParam checks that the view is an EditText and throws IllegalStateException naming
        // both methods if not.
        return this.interactor.onInputUserName(Utils.castParam(view, "onEditorAction", 0, "onInputUserName", 0, EditText.class), actionId, event);
    }
}

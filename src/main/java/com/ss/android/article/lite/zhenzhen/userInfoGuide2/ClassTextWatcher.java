/*
 * Passes each edit of the class field to the step-one screen from onTextChanged, where s already
 * holds the whole new text.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The text watcher UserInfoGuideStep1Activity_ViewBinding sets on its field: each change goes to UserInfoGuideStep1Activity.onClassChanged.
 */
class ClassTextWatcher implements TextWatcher {
    final UserInfoGuideStep1Activity_ViewBinding binding;
    final UserInfoGuideStep1Activity target;

    ClassTextWatcher(UserInfoGuideStep1Activity_ViewBinding binding, UserInfoGuideStep1Activity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The target gets the full current text, not just the changed span from start to start +
        // count. The before and after hooks stay empty.
        target.onClassChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

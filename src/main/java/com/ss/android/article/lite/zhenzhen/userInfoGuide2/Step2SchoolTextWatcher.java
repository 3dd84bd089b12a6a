/*
 * Sends the step-two school field's text to its screen as a search keyword once each edit is
 * complete.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The text watcher UserInfoGuideStep2Activity_ViewBinding sets on its field: each change goes to UserInfoGuideStep2Activity.onKeywordInput.
 */
class Step2SchoolTextWatcher implements TextWatcher {
    final UserInfoGuideStep2Activity_ViewBinding binding;
    final UserInfoGuideStep2Activity target;

    Step2SchoolTextWatcher(UserInfoGuideStep2Activity_ViewBinding binding, UserInfoGuideStep2Activity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so one edit gives one call with the settled Editable.
        // Editing s from onKeywordInput would come back through this method.
        target.onKeywordInput(s);
    }
}

/*
 * Forwards school-search input to the choose-school screen only after each edit has been applied,
 * passing the field's Editable.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The text watcher UserInfoGuideChooseSchoolActivity_ViewBinding sets on its field: each change goes to UserInfoGuideChooseSchoolActivity.onKeywordInput.
 */
class SchoolInputWatcher implements TextWatcher {
    final UserInfoGuideChooseSchoolActivity_ViewBinding binding;
    final UserInfoGuideChooseSchoolActivity target;

    SchoolInputWatcher(UserInfoGuideChooseSchoolActivity_ViewBinding binding, UserInfoGuideChooseSchoolActivity target) {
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
        // Called from afterTextChanged, so the keyword holds the finished edit. s is the field's
        // live Editable, so changing it inside onKeywordInput would run this watcher again.
        target.onKeywordInput(s);
    }
}

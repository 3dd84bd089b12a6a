package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the inputs again whenever the code changes; a complete input submits at once.
 */
class AuthCodeWatcher implements TextWatcher {
    final PhoneVerifyFragment fragment;

    AuthCodeWatcher(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.updateSubmitState(fragment.mobileNumEdit.getText(), s, true);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

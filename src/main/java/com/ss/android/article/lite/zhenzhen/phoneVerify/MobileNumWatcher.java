package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the inputs again whenever the number changes; a complete input only enables confirm.
 */
class MobileNumWatcher implements TextWatcher {
    final PhoneVerifyFragment fragment;

    MobileNumWatcher(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.updateSubmitState(s, fragment.authCodeEdit.getText(), false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

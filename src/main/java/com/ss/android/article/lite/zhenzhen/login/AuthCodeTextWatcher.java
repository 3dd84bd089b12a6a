/*
 * Watches the auth-code field. On each edit it clears any visible auth-code error styling, then
 * re-evaluates the form with btnFlag true. With that flag, typing the last character of a valid
 * code next to a valid phone number starts login without pressing confirm.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ss.android.im.R;

class AuthCodeTextWatcher implements TextWatcher {

    final MobileLoginFragment fragment;

    AuthCodeTextWatcher(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The reset runs only while the error label is showing. It restores the edit background,
        // text color and divider color that showAuthCodeError replaced.
        if (fragment.authCodeError.getVisibility() == View.VISIBLE) {
            fragment.authCodeError.setVisibility(View.INVISIBLE);
            fragment.authCodeEdit.setBackgroundResource(R.drawable.account_round_input_bg);
            fragment.authCodeEdit.setTextColor(fragment.getResources().getColor(com.ss.android.quanquan.R.color.cq));
            fragment.authCodeDivider.setBackgroundColor(Color.parseColor("#8cbaff"));
        }
        fragment.updateSubmitState(fragment.mobileNumEdit.getText(), s, true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Watches the phone field. On each edit it clears any visible phone error styling and re-evaluates
 * the form with btnFlag false. Because of that flag, a valid phone alone can enable confirm but
 * never starts login.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ss.android.im.R;

class MobileTextWatcher implements TextWatcher {

    final MobileLoginFragment fragment;

    MobileTextWatcher(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The reset restores the layout background, text color and divider color that
        // showMobileError set, and runs only while the error label is visible.
        if (fragment.mobileNumError.getVisibility() == View.VISIBLE) {
            fragment.mobileNumError.setVisibility(View.INVISIBLE);
            fragment.mobileNumLayout.setBackgroundResource(R.drawable.account_round_input_bg);
            fragment.mobileNumEdit.setTextColor(fragment.getResources().getColor(com.ss.android.quanquan.R.color.cq));
            fragment.mobileNumDivider.setBackgroundColor(Color.parseColor("#8cbaff"));
        }
        fragment.updateSubmitState(s, fragment.authCodeEdit.getText(), false);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

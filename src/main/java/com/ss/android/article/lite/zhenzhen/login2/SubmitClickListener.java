/*
 * Checks the captcha field when the dialog's submit button is pressed; with no listener set, it
 * just dismisses the dialog.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.text.TextUtils;
import android.view.View;

import com.ss.android.im.R;

class SubmitClickListener implements View.OnClickListener {
    final CaptchaDialogFragment fragment;

    SubmitClickListener(CaptchaDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            // An empty field shows the empty-captcha error, colours the bar with the error colour
            // and submits nothing. Otherwise the code and the fragment's current scenario go to
            // onSubmit.
            if (TextUtils.isEmpty(fragment.captchaEdit.getText().toString())) {
                fragment.errorView.setText(R.string.error_captcha_empty);
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorBar.setBackgroundColor(fragment.getResources().getColor(
                        com.ss.android.quanquan.R.color.mv));
            } else {
                fragment.listener.onSubmit(fragment.captchaEdit.getText().toString(),
                        fragment.scenario);
            }
        } else {
            fragment.dismiss();
        }
    }
}

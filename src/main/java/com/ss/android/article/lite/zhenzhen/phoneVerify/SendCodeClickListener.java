/*
 * Switches to voice mode: it shows the input panel and locks the phone field so the number cannot
 * change. It then requests a voice code for the current number and logs the click.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final PhoneVerifyFragment fragment;

    SendCodeClickListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showInputPanel();
        fragment.voiceMode = true;
        fragment.mobileNumEdit.setEnabled(false);
        ((PhoneVerifyPresenter) fragment.getPresenter()).requestAuthCode(fragment.mobileNumEdit.getText().toString().trim(), fragment.voiceMode);
        fragment.reportSettingEvent("click_verification");
    }
}

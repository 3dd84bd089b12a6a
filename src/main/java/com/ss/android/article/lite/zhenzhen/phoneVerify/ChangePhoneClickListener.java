/*
 * Returns the screen to editable input: it shows the input panel, clears voice mode, re-enables
 * the phone field that SendCodeClickListener disables, and logs a setting event.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.view.View;

class ChangePhoneClickListener implements View.OnClickListener {
    final PhoneVerifyFragment fragment;

    ChangePhoneClickListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showInputPanel();
        fragment.voiceMode = false;
        fragment.mobileNumEdit.setEnabled(true);
        fragment.reportSettingEvent("change_bind_phonenum");
    }
}

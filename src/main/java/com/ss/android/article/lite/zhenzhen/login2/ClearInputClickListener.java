/*
 * Clears the mobile number field when the clear button is tapped.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final MobileLoginFragment fragment;

    ClearInputClickListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // showAuthCodeStep fades the clear button to alpha 0. Taps count only while its alpha is
        // at least 0.99, so they are ignored in the code step.
        if (!(this.fragment.clearButton.getAlpha() < 0.99f)) {
            this.fragment.mobileNumEdit.setText("");
        }
    }
}

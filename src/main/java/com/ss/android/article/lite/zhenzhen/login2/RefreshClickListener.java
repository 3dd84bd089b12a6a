/*
 * Forwards a tap on the captcha image to the fragment listener's onRefresh, which asks for a new
 * image.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final CaptchaDialogFragment fragment;

    RefreshClickListener(CaptchaDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onRefresh();
    }
}

/*
 * When the back button is tapped, the screen animates from the auth-code step back to the
 * mobile-number step.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MobileLoginFragment fragment;

    BackClickListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showMobileStep();
    }
}

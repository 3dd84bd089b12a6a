package com.ss.android.article.lite.zhenzhen.login2;

import android.view.View;

class KeyboardVisibilityListener implements ResizeHideLayout.OnSizeChangedListener {
    final MobileLoginFragment fragment;

    KeyboardVisibilityListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown() {
        // INVISIBLE rather than GONE, so the layout keeps its space while the keyboard covers the
        // bottom area. onKeyboardHidden makes these views visible again.
        this.fragment.userAgreement.setVisibility(View.INVISIBLE);
        this.fragment.thirdPartyLoginLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onKeyboardHidden() {
        this.fragment.userAgreement.setVisibility(View.VISIBLE);
        this.fragment.thirdPartyLoginLayout.setVisibility(View.VISIBLE);
    }
}

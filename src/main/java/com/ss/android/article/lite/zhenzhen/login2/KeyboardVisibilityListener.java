package com.ss.android.article.lite.zhenzhen.login2;

class KeyboardVisibilityListener implements ResizeHideLayout.OnSizeChangedListener {
    final MobileLoginFragment fragment;

    KeyboardVisibilityListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown() {
        // 4 is INVISIBLE, so the layout keeps its space while the keyboard covers the bottom area.
        // 0 makes these views visible again.
        this.fragment.userAgreement.setVisibility(4);
        this.fragment.thirdPartyLoginLayout.setVisibility(4);
    }

    @Override
    public void onKeyboardHidden() {
        this.fragment.userAgreement.setVisibility(0);
        this.fragment.thirdPartyLoginLayout.setVisibility(0);
    }
}

/*
 * When its view gains focus, closes any open input panel and hides the fragment's emoji, picture
 * and privacy buttons; losing focus does nothing here.
 */
package com.ss.android.publish.send;

import android.view.View;

/**
 * 处理输入内容时 edittext的事件
 *
 */
class FocusHideListener implements View.OnFocusChangeListener {
    final PublishPostFragment fragment;

    FocusHideListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.inputHelper.dismissPanelIfShown();
            fragment.emojiButton.setVisibility(View.GONE);
            fragment.pictureButton.setVisibility(View.GONE);
            fragment.privacyIcon.setVisibility(View.GONE);
        }
    }
}

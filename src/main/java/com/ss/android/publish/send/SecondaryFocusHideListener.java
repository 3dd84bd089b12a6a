/*
 * Works like FocusHideListener: on gaining focus it closes the fragment's input panel and hides
 * the emoji, picture and privacy buttons, while losing focus does nothing.
 */
package com.ss.android.publish.send;

import android.view.View;

/**
 * 处理输入内容时 EditText 的事件
 *
 */
class SecondaryFocusHideListener implements View.OnFocusChangeListener {
    final PublishPostFragment fragment;

    SecondaryFocusHideListener(PublishPostFragment fragment) {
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

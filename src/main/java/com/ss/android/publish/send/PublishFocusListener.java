/*
 * Shows the emoji, picture and privacy buttons again whenever the fragment's content editor gains
 * focus; losing focus changes nothing, and the title and second fields have their own focus
 * listeners.
 */
package com.ss.android.publish.send;

import android.view.View;

class PublishFocusListener implements View.OnFocusChangeListener {
    final PublishPostFragment fragment;

    PublishFocusListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.emojiButton.setVisibility(View.VISIBLE);
            this.fragment.pictureButton.setVisibility(View.VISIBLE);
            this.fragment.privacyIcon.setVisibility(View.VISIBLE);
        }

    }
}

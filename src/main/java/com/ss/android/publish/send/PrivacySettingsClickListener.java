/*
 * Opens ZZPrivacySettingActivity for a result with request code 10, the same code the hashtag
 * button uses. It passes the fragment's current privacy value under the "privacy" extra.
 */
package com.ss.android.publish.send;

import android.content.Intent;
import android.view.View;

class PrivacySettingsClickListener implements View.OnClickListener {

    final PublishPostFragment fragment;

    PrivacySettingsClickListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(fragment.getActivity(), ZZPrivacySettingActivity.class);
        intent.putExtra("privacy", fragment.privacy);
        fragment.startActivityForResult(intent, 10);
    }
}

/*
 * Debounced click handler that opens ZZPrivacySettingActivity for a result with request code 10,
 * passing the fragment's current privacy value. It then records a hashtag_button_click event and
 * leaves fragment state behind: the editor's cursor position in savedState and hasPendingImages
 * set to true.
 */
package com.ss.android.publish.send;

import android.content.Intent;
import android.view.View;

import com.ss.android.account.listener.DebouncedClickListener;
import com.ss.android.common.event.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

class HashtagClickListener extends DebouncedClickListener {

    final PublishPostFragment fragment;

    HashtagClickListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        final Intent intent = new Intent(fragment.getActivity(), ZZPrivacySettingActivity.class);
        intent.putExtra("privacy", fragment.privacy);
        fragment.startActivityForResult(intent, 10);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", "post");
            // status is "keyboard" only when showSoftWindow is true and the emoji button is not
            // selected; every other combination gives "no_keyboard".
            jsonObject.put("status", fragment.showSoftWindow ? (fragment.emojiButton.isSelected() ? "no_keyboard" : "keyboard"): "no_keyboard");
            jsonObject.putOpt("__demandId__", 100347);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.toggleClickClose(2);
        EventTracker.trackEvent("hashtag_button_click", jsonObject);
        // getSelectionStart returns -1 when the editor has no selection, so savedState can be -1.
        fragment.savedState = fragment.contentEditText.getSelectionStart();
        fragment.hasPendingImages = true;
    }
}

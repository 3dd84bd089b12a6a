/*
 * Click handler that calls the publish fragment's onEmojiToggleClicked, then logs
 * shoot_back_to_finish with parameters built from the fragment's extJson.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.ss.android.common.event.EventTracker;
import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;

class ShootBackClickListener implements View.OnClickListener {

    final VideoPublishFragment fragment;

    ShootBackClickListener(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onEmojiToggleClicked();
        EventTracker.onEvent("shoot_back_to_finish",
                EventParamsUtils.buildEventParams(fragment.extJson));
    }
}

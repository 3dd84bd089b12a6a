/*
 * A click on the profile cover opens the fragment's avatar dialog, then logs a
 * "click_edit_cover_picture" event with no parameters.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class ZZUserProfileCoverClickListener implements View.OnClickListener {
   final ZZUserProfileActivityFragment fragment;

    ZZUserProfileCoverClickListener(ZZUserProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAvatarDialog();
        EventTracker.onEvent("click_edit_cover_picture",(JSONObject) null);
    }
}

/*
 * Opens the follow screen through AppNavigator for a result with request code 1237, delivered back
 * to the fragment, and then tracks a click_publisher_plate event with no extra parameters.
 */
package com.ss.android.publish.send;

import android.view.View;

import com.ss.android.common.event.EventTracker;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

import org.json.JSONObject;

class PublisherPlateClickListener implements View.OnClickListener {

    final PublishPostFragment fragment;

    PublisherPlateClickListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppNavigator.getInstance().openFollowForResult(fragment, 1237);
        EventTracker.trackEvent("click_publisher_plate", (JSONObject) null);
    }
}

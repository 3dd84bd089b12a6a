/*
 * Click handler for the activity's publish menu buttons. It logs a click_publisher event, then
 * opens the camera, image or text publishing screen for the activity's current circle board,
 * depending on which button was clicked. Finally it toggles the menu.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import org.json.JSONObject;

class FeedClickListener implements View.OnClickListener {

    final CircleActivity activity;

    FeedClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("click_publisher", (JSONObject) null);

        // A view whose id matches none of the three cases still logs the event and toggles the
        // menu, but opens nothing.
        switch (v.getId()) {
            case R.id.kx:
                AppNavigator.getInstance().openCameraPublish(activity, "feed", activity.mCircleBoard);
                break;
            case R.id.ky:
                AppNavigator.getInstance().publishImagePost(activity, "feed", "bottom_right", activity.mCircleBoard);
                break;
            case R.id.kz:
                AppNavigator.getInstance().publishTextPost(activity, "feed", "bottom_right", activity.mCircleBoard);
                break;
        }

        activity.menuRed.toggle(true);
    }
}

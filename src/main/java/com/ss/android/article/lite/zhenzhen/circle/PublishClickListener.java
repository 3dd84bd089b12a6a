/*
 * Click handler for the activity's publish button. It toggles the menu on every click, but logs a
 * click_publisher event with category discovery only when the menu is not already open.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;

class PublishClickListener implements View.OnClickListener {

    final CircleActivity activity;

    PublishClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.menuRed.isOpened()) {
            EventTracker.onEvent("click_publisher", new JsonBuilder().put("category_name", "discovery").build());
        }
        activity.menuRed.toggle(true);
    }
}

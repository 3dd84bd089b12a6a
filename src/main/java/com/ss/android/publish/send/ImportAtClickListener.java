/*
 * Tracks an import_at event tagged with the publish position and click mode, then opens the chat
 * screen through AppNavigator for a result with request code 1234, delivered back to the fragment.
 */
package com.ss.android.publish.send;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class ImportAtClickListener implements View.OnClickListener {

    final PublishPostFragment fragment;

    ImportAtClickListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("at_position", "publish").put("at_mode", "click_charater");
        EventTracker.trackEvent("import_at", jsonBuilder.build());
        AppNavigator.getInstance().openChatForResult(fragment, 1234);
    }
}

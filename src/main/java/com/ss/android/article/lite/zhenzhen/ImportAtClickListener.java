/*
 * On click, logs an import_at event with position comment and mode click_charater, then forwards
 * the click to the view's at listener if one is set.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;

class ImportAtClickListener implements View.OnClickListener {

    final CommentFeaturesView view;

    ImportAtClickListener(CommentFeaturesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        JsonBuilder builder = new JsonBuilder();
        builder.put("at_position", "comment").put("at_mode", "click_charater");
        EventTracker.onEvent("import_at", builder.build());
        // The event is logged even when no listener is set.
        if (view.atClickListener != null) {
            view.atClickListener.onAtClick();
        }
    }
}

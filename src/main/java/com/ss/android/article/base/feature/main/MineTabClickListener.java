/*
 * Logs an enter_tab event with tab_name "mine" and starts an activity named only by its class
 * string. Any Throwable is caught and printed, including ActivityNotFoundException when that class
 * is absent.
 */
package com.ss.android.article.base.feature.main;

import android.content.Intent;
import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;

class MineTabClickListener implements View.OnClickListener {

    final ArticleMainActivityBase activity;

    MineTabClickListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            EventTracker.onEvent("enter_tab", new JsonBuilder().put("tab_name", "mine").build());
            Intent mineIntent = new Intent();
            mineIntent.setClassName(activity,
                    "com.ss.android.mine.MineActivity");
            activity.startActivity(mineIntent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}

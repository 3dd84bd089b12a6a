/*
 * Handles a click on the subscription page's add-more area. It logs an "add_more" event through
 * the host fragment, then opens EntryGroupListActivity if the fragment is still attached to an
 * activity.
 */
package com.ss.android.article.base.feature.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AddMoreClickListener implements View.OnClickListener {
    final SubscribeFragment host;

    AddMoreClickListener(SubscribeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.reportEvent("add_more");
        Activity activity = this.host.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, EntryGroupListActivity.class));
        }
    }
}

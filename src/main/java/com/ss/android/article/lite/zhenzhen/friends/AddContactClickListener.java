/*
 * Click handler for the friend-request header's add-contact entry: it logs a click event with no
 * parameters, opens the contacts screen from the header's context, then hides the header's contact
 * tag.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class AddContactClickListener implements View.OnClickListener {
    final FriendsRequestHeaderView headerView;

    AddContactClickListener(FriendsRequestHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("click_add_contact",(JSONObject) null);
        AppNavigator.getInstance().openContacts(headerView.context);
        headerView.mContactTag.setVisibility(View.GONE);
    }
}

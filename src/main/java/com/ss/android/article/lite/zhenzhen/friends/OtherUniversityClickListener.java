/*
 * Closes the current friend search screen, logs a click_search_other_university event with no
 * parameters, then opens a new friend search screen.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class OtherUniversityClickListener implements View.OnClickListener {
    final SearchFriendsActivity activity;
    
    OtherUniversityClickListener(final SearchFriendsActivity searchfriendsactivity) {
        this.activity = searchfriendsactivity;
    }
    
    @Override
    public void onClick(final View view) {
        // finish is called first, yet the activity can still act as the Context for starting the
        // next screen.
        this.activity.finish();
        EventTracker.onEvent("click_search_other_university", (JSONObject) null);
        AppNavigator.getInstance().openSearchFriends(this.activity);
    }
}

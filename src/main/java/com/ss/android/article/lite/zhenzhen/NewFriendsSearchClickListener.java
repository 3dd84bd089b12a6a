/*
 * On click, logs click_search with a null parameter object and calls AppNavigator's
 * openSearchFriends with the context of the fragment's mTvSearch view. That view must still be
 * bound when the click arrives.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class NewFriendsSearchClickListener implements View.OnClickListener {
  final NewFriendsListFragment fragment;

  NewFriendsSearchClickListener(NewFriendsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onEvent("click_search", (JSONObject) null);
    AppNavigator.getInstance().openSearchFriends(fragment.mTvSearch.getContext());
  }
}

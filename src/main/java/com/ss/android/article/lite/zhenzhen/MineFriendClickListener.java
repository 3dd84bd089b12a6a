/*
 * On click, logs a click_mine_friend event with no parameter object and calls AppNavigator's
 * openMyFriends with the context of the fragment's mLMyFriendList view.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class MineFriendClickListener implements View.OnClickListener {
  final NewFriendsListFragment fragment;

  MineFriendClickListener(NewFriendsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onEvent("click_mine_friend", (JSONObject) null);
    AppNavigator.getInstance().openMyFriends(fragment.mLMyFriendList.getContext());
  }
}

/*
 * On click, logs click_new_friend, calls AppNavigator's openNewFriends with the context of
 * mLlNewFriends, then hides the fragment's badge and avatar views.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class NewFriendClickListener implements View.OnClickListener {
  final NewFriendsListFragment fragment;

  NewFriendClickListener(NewFriendsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onEvent("click_new_friend", (JSONObject) null);
    AppNavigator.getInstance().openNewFriends(fragment.mLlNewFriends.getContext());
    // The badge becomes GONE and frees its space, while the avatar area becomes INVISIBLE and
    // keeps its place in the layout.
    fragment.mBadgeNewFriend.setVisibility(View.GONE);
    fragment.mLNewFriendAvatar.setVisibility(View.INVISIBLE);
  }
}

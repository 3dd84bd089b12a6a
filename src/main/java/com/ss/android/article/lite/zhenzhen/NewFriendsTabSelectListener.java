/*
 * Tab select listener for the new friends fragment's tab strip. Both selecting and reselecting a
 * tab leave all state unchanged.
 */
package com.ss.android.article.lite.zhenzhen;

import com.flyco.tablayout.listener.OnTabSelectListener;

class NewFriendsTabSelectListener implements OnTabSelectListener {
  final NewFriendsListFragment fragment;

  NewFriendsTabSelectListener(NewFriendsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelect(int position) {

  }

  @Override
  public void onTabReselect(int position) {
  }
}

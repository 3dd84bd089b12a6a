/*
 * Handles the add-friend tap on a contact row: it logs an add_friend event for the row's
 * RecommendBean, then passes the row's holder and user to ContactAdapter.addFriend2.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.common.util.NetworkInfoUtils;

class AddFriendClickListener3 implements View.OnClickListener {
  final ContactAdapter adapter;
  final RecommendBean bean;
  final ContactAdapter.MyViewHolder holder;
  final User user;

  AddFriendClickListener3(ContactAdapter adapter, RecommendBean bean, ContactAdapter.MyViewHolder holder, User user) {
    this.adapter = adapter;
    this.bean = bean;
    this.holder = holder;
    this.user = user;
  }

  @Override
  public void onClick(View v) {
    adapter.reportEvent("add_friend", bean);
    // The event above is logged before this check, so it is counted even offline; without a
    // network nothing else happens.
    if (NetworkInfoUtils.isNetworkAvailable(adapter.context)) {
      adapter.addFriend2(holder, user);
    }
  }
}

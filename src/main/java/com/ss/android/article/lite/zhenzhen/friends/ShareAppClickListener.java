/*
 * Handles the share-to-friend tap on a contact row: it logs a share_app_to_friend event for the
 * row's RecommendBean, then asks ContactAdapter.inviteContact to invite the user for that holder.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.common.util.NetworkInfoUtils;

class ShareAppClickListener implements View.OnClickListener {
  final ContactAdapter adapter;
  final RecommendBean bean;
  final ContactAdapter.MyViewHolder holder;
  final User user;

  ShareAppClickListener(ContactAdapter adapter, RecommendBean bean, ContactAdapter.MyViewHolder holder, User user) {
    this.adapter = adapter;
    this.bean = bean;
    this.holder = holder;
    this.user = user;
  }

  @Override
  public void onClick(View v) {
    adapter.reportEvent("share_app_to_friend", bean);

    // The event above is logged even offline; only the invite depends on the network.
    if (NetworkInfoUtils.isNetworkAvailable(adapter.context)) {
      adapter.inviteContact(holder, user);
    }
  }
}

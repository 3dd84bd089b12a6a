/*
 * Forwards a tap on a contact row to the adapter's listener with the row's user; when no listener
 * is set, the tap does nothing.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.User;

class UserClickListener implements View.OnClickListener {
  final ContactAdapter adapter;
  final User user;

  UserClickListener(ContactAdapter adapter, User user) {
    this.adapter = adapter;
    this.user = user;
  }

  @Override
  public void onClick(View v) {
    if(adapter.listener != null) {
      adapter.listener.onUserClick(user);
    }
  }
}

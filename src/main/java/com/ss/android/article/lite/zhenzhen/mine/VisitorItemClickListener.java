/*
 * Click listener bound to one visitor row. On click it passes that row's user to the adapter's
 * visitor listener, which is read at click time; nothing happens when none is set.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.VistorBean;

class VisitorItemClickListener implements View.OnClickListener {
  final VisitorAdapter adapter;
  final VistorBean.User user;

  VisitorItemClickListener(VisitorAdapter adapter, VistorBean.User user) {
    this.adapter = adapter;
    this.user = user;
  }

  @Override
  public void onClick(View v) {
    if (adapter.listener != null) {
      adapter.listener.onVisitorClick(this.user);
    }
  }
}

/*
 * On every click of the bound view, calls a(true) on the main activity's menuRed, whatever b()
 * returns.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
  final ZhenzhenMainActivity activity;

  MenuToggleClickListener(ZhenzhenMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.menuRed.b()) {
    }
    activity.menuRed.a(true);
  }
}

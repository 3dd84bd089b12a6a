/*
 * Closes ContactActivity by calling finish() when the view this listener is attached to is
 * clicked.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

class ContactActivityCloseListener implements View.OnClickListener {
  final ContactActivity activity;

  ContactActivityCloseListener(ContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}

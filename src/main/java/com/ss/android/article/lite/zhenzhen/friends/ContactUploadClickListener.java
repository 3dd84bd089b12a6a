package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

/**
 * The list footer's upload button: asks to upload the phone's contacts.
 */
class ContactUploadClickListener implements View.OnClickListener {
  final FriendsListRecommendFragment fragment;

  ContactUploadClickListener(FriendsListRecommendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.requestContactUpload();
  }
}

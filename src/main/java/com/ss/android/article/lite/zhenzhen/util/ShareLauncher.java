/*
 * Declares opening a share screen for given content, and supplying a UserInfo.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.Context;

import com.ss.android.article.lite.zhenzhen.data.UserInfo;

public interface ShareLauncher {

  void openShare(Context context, int WebType, String title, String desp, String imgUrl,
      String linkUrl, String from_page);

  UserInfo getUserInfo();
}

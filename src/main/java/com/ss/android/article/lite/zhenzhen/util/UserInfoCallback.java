/*
 * Receives a loaded UserInfo through one callback.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.ss.android.article.lite.zhenzhen.data.UserInfo;

public interface UserInfoCallback {

  void onUserInfoLoaded(UserInfo userInfo);
}

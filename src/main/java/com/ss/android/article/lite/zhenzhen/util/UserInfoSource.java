/*
 * Supplies the current user, declared non-null, plus a reset method.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.support.annotation.NonNull;

import com.ss.android.article.lite.zhenzhen.data.UserInfo;

public interface UserInfoSource {

  @NonNull
  UserInfo getCurrentUser();

  void reset();
}

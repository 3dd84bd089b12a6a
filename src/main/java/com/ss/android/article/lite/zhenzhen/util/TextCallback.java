/*
 * Adds a name-only callback to the UserInfo callback.
 */
package com.ss.android.article.lite.zhenzhen.util;

public interface TextCallback extends UserInfoCallback {

  void onNameLoaded(String name);
}

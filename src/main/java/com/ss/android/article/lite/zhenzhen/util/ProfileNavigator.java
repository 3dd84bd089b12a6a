/*
 * Declares navigation to user and group screens, and to follow or chat screens whose results
 * return to the given fragment under requestCode.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.Context;
import android.support.v4.app.Fragment;

public interface ProfileNavigator {

  void openUserProfile(Context context, long uid);

  void openFollowForResult(Fragment fragment, int requestCode);

  void openChatForResult(Fragment fragment, int requestCode);

  void openGroup(Context context, long groupId);

  void openGroupWithName(Context context, long groupId, String groupName);
}

/*
 * Hands out a stable number per key and remembers a user id per key, keeping both in the
 * "anonymous_num" and "anonymous_UID" preference files. getInstance has to run before any other
 * call, because it sets the shared application context that every preference access uses. Numbers
 * come from a running maximum: a key seen for the first time gets the next value, and later calls
 * with that key return the stored value.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.Context;

import com.ss.android.common.util.Singleton;
import com.ss.android.newmedia.transition.PrefsEditorProvider;

import java.util.HashMap;
import java.util.Map;

public class AnonymousManager {
  /**
   * In-memory mirror of saved uids, filled only by saveUid, so getUid falls back to preferences
   * for keys saved earlier.
   */
  private static Map<String, Long> uidCache = new HashMap<>();
  private static Context appContext;
  /**
   * Cached running maximum, where 0 means it has not been read from preferences yet.
   */
  private static int anonymousNum;
  private static Singleton<AnonymousManager> instanceHolder = new AnonymousManagerHolder();

  AnonymousManager() {
  }

  public static AnonymousManager getInstance(Context ctx) {
    appContext = ctx.getApplicationContext();
    return instanceHolder.get();
  }

  /********
   * 匿名序号相关代码
   *************************/
  private int loadMaxNum() {
    if (anonymousNum == 0) {
      anonymousNum = PrefsEditorProvider.get(appContext, "anonymous_num").getInt("max_num", 0);
    }
    return anonymousNum;
  }

  private void saveMaxNum(int maxNum) {
    PrefsEditorProvider.get(appContext, "anonymous_num").putInt("max_num", maxNum);
  }

  /**
   * Example: with max_num 4 and an unseen key, this returns 5 and stores both max_num 5 and key 5;
   * the same key later returns 5.
   */
  public int getAnonymousNumber(String key) {
    anonymousNum = loadMaxNum();
    int number = PrefsEditorProvider.get(appContext, "anonymous_num").getInt(key, 0);
    if (number == 0) {
      number = ++anonymousNum;
      saveMaxNum(anonymousNum);
      PrefsEditorProvider.get(appContext, "anonymous_num").putInt(key, anonymousNum);
    }
    return number;
  }
  /******** 匿名的UID相关代码*************************/

  public void saveUid(String key, long uid) {
    uidCache.put(key, uid);
    PrefsEditorProvider.get(appContext, "anonymous_UID").putLong(key, uid);
  }

  public long getUid(String key) {
    if (uidCache.containsKey(key)) {
      return uidCache.get(key);
    }
    // Returns 0 for a key that was never saved.
    return PrefsEditorProvider.get(appContext, "anonymous_UID").getLong(key, 0L);
  }
}

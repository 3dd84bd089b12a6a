/*
 * Sends badge count requests. pollIfDue only runs for a logged-in user and only if two minutes
 * have passed since lastPollTime. pollNow fetches at once.
 */
package com.ss.android.article.lite.zhenzhen.pullingCount;

import android.os.SystemClock;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;

public class PollingHelper {
  /**
   * Elapsed-realtime milliseconds of the last successful poll, written by the polling callback. It
   * stays 0 until the first success.
   */
  public static long lastPollTime;

  public static void pollIfDue() {
    if (AccountManager2.getInstance().isLogin()) {
      long now = SystemClock.elapsedRealtime();
      if (now - lastPollTime >= 2 * 60 * 1000) {
        ZhenZhenAPiService.getZhenzhenApi()
          .getbadgeDetail()
          .enqueue(new PollingCallback()) ;
      }
    }
  }

  public static void pollNow(){
    ZhenZhenAPiService.getZhenzhenApi()
      .getbadgeDetail()
      .enqueue(new CountCallback()) ;
  }

}

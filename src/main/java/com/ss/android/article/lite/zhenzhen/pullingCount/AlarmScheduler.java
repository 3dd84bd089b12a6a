package com.ss.android.article.lite.zhenzhen.pullingCount;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmScheduler {

  /**
   * Schedule the intent to be delivered to the service every "intervalSecond" seconds, starting
   * immediately and using the elapsed real time clock
   */
  public static void scheduleRepeating(Context ctx, int intervalSecond,
    Class<?> cls,String filterString) {
    AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(ctx, cls);
    intent.setAction(filterString);

    // Request code 0 plus the same component and action make this PendingIntent match the one
    // cancelScheduled builds. Changing any of them breaks cancellation. The first trigger is now,
    // and the interval is in ms, so 120 s becomes 120000.
    PendingIntent pendingIntent = PendingIntent.getService(ctx, 0, intent,
      PendingIntent.FLAG_UPDATE_CURRENT);
    // ELAPSED_REALTIME 不唤醒设备
    am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
      intervalSecond * 1000, pendingIntent);
  }

  /**
   * Cancel an existing polling schedule
   */
  public static void cancelScheduled(Context ctx, Class<?> cls,String filterString) {
    AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(ctx, cls);
    intent.setAction(filterString);
    // Must be built exactly like the intent in scheduleRepeating, or cancel matches nothing.
    PendingIntent pendingIntent = PendingIntent.getService(ctx, 0, intent,
      PendingIntent.FLAG_UPDATE_CURRENT);
    am.cancel(pendingIntent);
  }

}

/*
 * Formats Unix times given in seconds, either as a relative age or as a date built from a pattern
 * in the default locale and time zone.
 */
package com.ss.android.article.lite.zhenzhen.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

  private static final long minute = 60;
  private static final long hour = 60 * minute;
  private static final long day = 24 * hour;
  // A month counts as 31 days, a year as 12 such months.
  private static final long month = 31 * day;

  public static String formatRelativeTime(long time) {
    long now = System.currentTimeMillis() / 1000;
    long deltaTime = now - time;

    // Thresholds are strict, the largest fitting unit wins, and counts are truncated. For example,
    // a delta of 90 gives 1 minute, 60 gives the just-now text, and 8 days gives 1 week; future
    // times also give the just-now text.
    if (deltaTime > month * 12) {
      long year = deltaTime / (month * 12);
      return year + "年前";
    } else if (deltaTime > month) {
      long months = deltaTime / month;
      return months + "个月前";
    } else if (deltaTime > day * 7) {
      long weeks = deltaTime / (day * 7);
      return weeks + "周前";
    } else if (deltaTime > day) {
      long days = deltaTime / day;
      return days + "天前";
    } else if (deltaTime > hour) {
      long hours = deltaTime / hour;
      return hours + "小时前";
    } else if (deltaTime > minute) {
      long minutes = deltaTime / minute;
      return minutes + "分钟前";
    } else {
      return "刚刚";
    }
  }

  public static String formatDate(long time, String dateFormat) {
    // 0 counts as unset and returns an empty string; time is in seconds, hence the * 1000.
    if (time == 0) {
      return "";
    }

    SimpleDateFormat format = new SimpleDateFormat(dateFormat);
    return format.format(new Date(time * 1000));
  }


  public static String formatTime(long time) {
    return formatDate(time, "HH:mm");
  }


}

/*
 * Turns a publish time in milliseconds into a short label: just now, whole minutes ago, whole
 * hours ago if still today, or a month-day hour:minute date. One instance, built from the
 * application context, loads the localized suffix strings once. It reuses its Date, Calendar and
 * SimpleDateFormat on every call, so each call changes those shared fields.
 */
package com.ss.android.newmedia.transition;

import android.content.Context;

import com.ss.android.common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats a timestamp relative to the current time.
 */
public class RelativeTimeFormatter {
  final String minuteSuffix;
  final String hourSuffix;
  final String justNowText;
  final Date date;
  final Calendar calendar;

  public RelativeTimeFormatter(Context context) {
    minuteSuffix = context.getString(R.string.time_minutes_ago);
    hourSuffix = context.getString(R.string.time_hours_ago);
    justNowText = context.getString(R.string.time_just_now);
    date = new Date();
    calendar = Calendar.getInstance();
  }

  private static RelativeTimeFormatter instance;

  /**
   * Double-checked creation; using the application context keeps the singleton from holding on to
   * an activity.
   */
  public static RelativeTimeFormatter getInstance(Context context) {
    if (instance == null) {
      synchronized (RelativeTimeFormatter.class) {
        if (instance == null) {
          instance = new RelativeTimeFormatter(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

  public String formatRelative(long publishTimeMillis) {
    long now = System.currentTimeMillis();
    long diffSeconds = (now - publishTimeMillis) / 1000;
    String relativeTime;
    // Anything under 60 s gives justNowText, including a future time, where the difference is
    // negative.
    if (diffSeconds < 60) {
      relativeTime = justNowText;
    } else if (diffSeconds < 60 * 60) {
      // For example, 150 s gives 150 / 60 = 2 followed by minuteSuffix.
      relativeTime = since(diffSeconds, 60, minuteSuffix);
    } else if (diffSeconds >= 60 * 60 * 24) {
      date.setTime(publishTimeMillis);
      relativeTime = dateFormat.format(date);
    } else {
      // Between one and 24 hours, the calendar is moved to today's midnight; a later time gets
      // hours, e.g. 7200 s gives 2 followed by hourSuffix, and an earlier one falls back to the
      // date.
      calendar.setTimeInMillis(now);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);

      if (publishTimeMillis >= calendar.getTimeInMillis()) { // 今天以内
        relativeTime = since(diffSeconds, 60 * 60, hourSuffix);
      } else {
        date.setTime(publishTimeMillis);
        relativeTime = dateFormat.format(date);
      }
    }
    return relativeTime;
  }

  private static String since(long delta, int intervalSeconds, String suffix) {
    // Integer division truncates, so 119 s with an interval of 60 reads as 1.
    return (delta / intervalSeconds) + suffix;
  }

}

/*
 * Formats a message timestamp for display against the current time, in the default locale. A time
 * on the same day as now shows HH:mm, another day of the same year shows MM-dd, and a time in
 * another year shows yyyy-MM-dd.
 */
package com.ss.android.im.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
    public static final long ONE_MILLI_SECOND = 1;
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = ONE_SECOND * 60;
    public static final long ONE_HOUR = ONE_MINUTE * 60;
    public static final long ONE_DAY = ONE_HOUR * 24;
    /**
     * Month and year are fixed approximations of 30 days and 360 days.
     */
    public static final long ONE_MOUNTH = ONE_DAY * 30;
    public static final long ONE_YEAR = ONE_MOUNTH * 12;
    private static final String TAG = "DateUtil";

    public static String formatTime(long time) {
        // Values between 1,400,000,000 and 1,400,000,000,000 are multiplied by 1000 before being
        // used as milliseconds. For example, 1,500,000,000 becomes 1,500,000,000,000, while a
        // value already above the upper bound is left as is; the lower bound still fits in an int.
        if (time > 1400 * 1000000 && time < 1400 * 1000000000L ){
            time *= 1000;
        }
        long now = System.currentTimeMillis();
        Calendar cYesterDay = setDayTime00_00(getCalendar(now - DateUtil.ONE_DAY));
        Calendar cLastTime = setDayTime00_00(getCalendar(time));
        //如果需要获取当前时间前一周分界点为周一
        Calendar cCurrentWeekMonday = getCalendar(now);
        cCurrentWeekMonday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cCurrentWeekMonday = setDayTime00_00(cCurrentWeekMonday);

        Calendar cCurrent = getCalendar(now);
        String formatStr;
        // The year is checked first, so the same day of the year in an earlier year still gets the
        // full date.
        if (cCurrent.get(Calendar.YEAR) != cLastTime.get(Calendar.YEAR)) {
            formatStr = "yyyy-MM-dd";
        } else {
            if (cCurrent.get(Calendar.DAY_OF_YEAR) == cLastTime.get(Calendar.DAY_OF_YEAR)) {//今天
                formatStr = "HH:mm";
            } else {
                formatStr = "MM-dd";
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.getDefault());
        return sdf.format(time);
    }

    private static Calendar getCalendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    private static Calendar setDayTime00_00(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}

/*
 * Formats a message timestamp in the device's default time zone and locale, with less detail the
 * farther the time is from now. A time in the current calendar day shows the time only, one in the
 * current year shows month-day and time, and anything else shows the full date and time. Each
 * helper builds a new SimpleDateFormat per call, so calls never share a formatter instance.
 */
package com.ss.android.im.chat.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ItemDateFormatter {
	
	private static final long AN_HOUR = 3600 * 1000;
	
	private static SimpleDateFormat getFormatterIfInAnHour(long ms){
		if(System.currentTimeMillis() - ms < AN_HOUR){
			SimpleDateFormat format = new SimpleDateFormat("mm分钟前", Locale.getDefault()){};
			return format;
		}
		return null;
	}
	
	private static SimpleDateFormat getFormatterIfInSameDay(long ms){
		if (isSameDate(ms, System.currentTimeMillis()))
			return new SimpleDateFormat("HH:mm", Locale.getDefault());
		
		return null;
	}
	
	private static SimpleDateFormat getFormatterIfInSameYear(long ms){
		if(isSameYear(ms, System.currentTimeMillis())){
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
			return sdf; 
		}
		return null;
	}
	
	private static SimpleDateFormat getRemoteTimeFormatter() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
	}

	/**
	 * Calendar fields decide this, not a 24-hour window: 23:59 and 00:01 of the next day differ
	 * even though they are two minutes apart.
	 */
	private static boolean isSameDate(long ms1, long ms2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(ms1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTimeInMillis(ms2);
		boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
		boolean sameMonth = sameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
		return sameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
	}
	
	private static boolean isSameYear(long ms1, long ms2){
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(ms1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTimeInMillis(ms2);
		return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
	}

	
	/**
	 * Falls through from day to year to the full pattern; the last step never returns null, so f
	 * is always set before formatting.
	 */
	public static String format(long ms){
		SimpleDateFormat f = null;
		f = getFormatterIfInSameDay(ms);
		if (f == null) {
			f = getFormatterIfInSameYear(ms);
			if (f == null)
				f = getRemoteTimeFormatter();
		}
		return f.format(ms);
	}
	
	
}

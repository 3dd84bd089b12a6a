/*
 * Checks and reformats birthday strings with a strict yyyy-MM-dd parser. Each method that reads a
 * birthday goes through parse, which yields null for empty or impossible dates. Each call builds
 * its own SimpleDateFormat.
 */
package com.ss.android.account.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Birthdays as the account service keeps them: "yyyy-MM-dd".
 */
public class BirthdayUtils {
    private static final String FORMAT = "yyyy-MM-dd";

    public static boolean isValidBirthday(String birthday) {
        return parse(birthday) != null;
    }

    /** The year, month (0-based, as Calendar.MONTH) or day of a birthday; -1 when it is invalid. */
    public static int getDateField(String birthday, int field) {
        Calendar c = parse(birthday);
        // For example, "1990-02-03" with Calendar.DAY_OF_MONTH gives 3.
        return c == null ? -1 : c.get(field);
    }

    public static String formatBirthday(String birthday) {
        Calendar c = parse(birthday);
        // Invalid input comes back unchanged, while valid input is rewritten with padding, so
        // "1990-2-3" becomes "1990-02-03".
        return c == null ? birthday : new SimpleDateFormat(FORMAT, Locale.US).format(c.getTime());
    }

    public static String format(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time so only the given fields count; the month is 0-based, so
        // format(1990, 0, 5) gives "1990-01-05".
        c.clear();
        c.set(year, month, day);
        return new SimpleDateFormat(FORMAT, Locale.US).format(c.getTime());
    }

    private static Calendar parse(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(FORMAT, Locale.US);
        // Strict parsing rejects a date such as "1990-02-30" instead of rolling it into March.
        f.setLenient(false);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(birthday));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }
}

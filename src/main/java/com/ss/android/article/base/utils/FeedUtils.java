package com.ss.android.article.base.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Small helpers of the feed lists: video durations and follower counts as shown, the label a list
 * adds to the pages it opens, and flags the list and detail pages leave each other (an item was
 * favoured, the list must reload, ...).
 */
public class FeedUtils {

    /** The last action on the detail page was a favour (false: an unfavour). */
    public static boolean lastActionFavor;
    /** An item was favoured since the favourites list was shown. */
    public static boolean isItemFavored;
    /** The detail page was opened from a list. */
    public static boolean openedFromList;
    /** The list's data changed elsewhere; it reloads when shown again. */
    public static boolean listDirty;
    /** A related video was opened from the video detail page. */
    public static boolean relatedVideoClicked;

    /** A duration in seconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A count as shown: as it is below ten thousand, else in 万 with one decimal ("1.2万"). */
    public static String getFollowCountText(int count) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        String text = String.format(Locale.US, "%.1f", count / 10000f);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }

    /**
     * The label a list adds to the addresses it opens: for a category list (type 1) its category,
     * "headline" for the main one; other lists add none.
     */
    public static String getSuffixLabel(int listType, String category) {
        if (listType != 1) {
            return null;
        }
        if (TextUtils.isEmpty(category) || "__all__".equals(category)) {
            return "headline";
        }
        return category;
    }
}

package com.bytedance.article.common.utils;

import com.bytedance.common.utility.StringUtils;

/**
 * Checks on urls before they are opened.
 */
public class UrlUtils {

    /** True for a non-empty http or https url (scheme in any case). */
    public static boolean isHttpUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** An address the app's own browser shows: an http(s) one; other schemes go to the system. */
    public static boolean isInAppUrl(String url) {
        return isHttpUrl(url);
    }
}

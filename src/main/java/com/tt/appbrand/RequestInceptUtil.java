package com.tt.appbrand;

import com.tt.appbrand.util.ToolUtils;

import okhttp3.Request;

/**
 * Marks every request of a mini app with the runtime's user agent.
 */
public class RequestInceptUtil {

    public static void inceptRequest(Request.Builder builder) {
        try {
            builder.header("User-Agent", ToolUtils.getCustomUA());
        } catch (Exception e) {
            // no web view user agent here: okhttp's own stays
        }
    }
}

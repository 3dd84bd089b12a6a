/*
 * Keeps the monitor's app id, channel and release build in static fields, forwards status records
 * to MonitorHelper, and writes those values with OS, device and package details into a JSON
 * header. Call init and the setters before fillHeaderInfo; otherwise aid goes in as 0 and an unset
 * channel or release build is left out of the header.
 */
package com.bytedance.article.common.monitor;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The monitor's set-up (app id, channel, release build) and its status records, which go to the local
 * monitor log ({@link MonitorHelper}).
 */
public class MonitorUtils {

    private static Context appContext;
    private static int aid;
    private static String channel;
    private static String releaseBuild;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so this static field does not
        // hold on to an activity.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void setAid(int id) {
        aid = id;
    }

    public static void setChannel(String c) {
        channel = c;
    }

    public static void setReleaseBuild(String build) {
        releaseBuild = build;
    }

    public static void monitorStatus(String serviceName, int status, JSONObject extra) {
        MonitorHelper.monitorStatus(serviceName, status, extra);
    }

    /** Adds the app's and device's description to a monitor header. */
    public static void fillHeaderInfo(JSONObject header, Context context) {
        if (header == null) {
            return;
        }
        try {
            header.put("aid", aid);
            header.put("channel", channel);
            header.put("release_build", releaseBuild);
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("device_model", Build.MODEL);
            // A context passed in wins over the one from init; with neither, no package key is
            // added.
            Context ctx = context != null ? context : appContext;
            if (ctx != null) {
                header.put("package", ctx.getPackageName());
            }
        } catch (JSONException ignored) {
        }
    }
}

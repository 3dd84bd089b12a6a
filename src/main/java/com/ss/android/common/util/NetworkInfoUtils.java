/*
 * Extends NetworkUtils with an app-wide context, a stored user agent and request helpers. init
 * keeps the application context, and getContext falls back to AppContextHolder when init was not
 * called or got null. putCommonParams appends the ids and app fields that requests send, and the
 * executePost and uploadFile overloads adapt other argument shapes to the inherited calls.
 */
package com.ss.android.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.AppContext;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.applog.AppLog;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.NameValuePair;

import java.util.List;
import java.util.Map;

/**
 * The network state and plain requests of {@link NetworkUtils}, with the app's context, user agent and
 * the common parameters every request carries.
 */
public class NetworkInfoUtils extends NetworkUtils {

    private static Context appContext;
    private static String userAgent;

    public static void init(Context context) {
        // The application context is kept rather than the given one, so a passed activity is not
        // held for the life of the process.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext != null ? appContext : AppContextHolder.getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static void setUserAgent(String ua) {
        userAgent = ua;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    /** POSTs the name/value pairs as a form. */
    public static String executePost(int maxLength, String url, List<? extends NameValuePair> params) throws Exception {
        // A LinkedHashMap keeps the pairs' order. A repeated name keeps its first position but
        // takes the last value, and null params post an empty form.
        Map<String, String> form = new java.util.LinkedHashMap<>();
        if (params != null) {
            for (NameValuePair pair : params) {
                form.put(pair.getName(), pair.getValue());
            }
        }
        return executePost(maxLength, url, form);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** The upload of {@link NetworkUtils#uploadFile}; no progress is reported to the listener. */
    public static String uploadFile(int maxLength, String url, String name, String filePath,
                                    Map<String, String> params, Object progressListener) throws Exception {
        // progressListener is dropped here, and the call goes to the five-argument upload.
        return uploadFile(maxLength, url, name, filePath, params);
    }

    /** Adds the app's and device's ids (and, with withDevice, the network type) to the parameters. */
    public static void putCommonParams(List<NameValuePair> params, boolean withDevice) {
        AppContext app = AppContextHolder.getInstance();
        add(params, "device_id", AppLog.getDeviceId());
        add(params, "iid", AppLog.getInstallId());
        // Without an AppContext, aid, app_name, version_code and channel are left out, but
        // device_id and iid are still tried.
        if (app != null) {
            add(params, "aid", String.valueOf(app.getAid()));
            add(params, "app_name", app.getAppName());
            add(params, "version_code", String.valueOf(app.getVersionCode()));
            add(params, "channel", app.getChannel());
        }
        add(params, "device_platform", "android");
        if (withDevice) {
            add(params, "device_type", android.os.Build.MODEL);
            add(params, "os_version", android.os.Build.VERSION.RELEASE);
            Context context = getContext();
            if (context != null) {
                // The network type's enum name is lower-cased with Locale.US so the value does not
                // change with the device's language.
                add(params, "ac", getNetworkType(context).name().toLowerCase(java.util.Locale.US));
            }
        }
    }

    private static void add(List<NameValuePair> params, String name, String value) {
        // Null or empty values are skipped, so a missing id leaves the parameter out instead of
        // sending it blank.
        if (!TextUtils.isEmpty(value)) {
            params.add(new BasicNameValuePair(name, value));
        }
    }
}

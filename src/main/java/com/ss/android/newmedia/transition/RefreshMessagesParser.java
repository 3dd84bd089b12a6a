package com.ss.android.newmedia.transition;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.NetworkInfoUtils;

/**
 * The chat module's stored state: the IM token (also the token of its requests), when the user was
 * last online, the chat flag, when the location settings were last opened, plus the device's network
 * type and the camera's frame-rate cap. Kept in the "im_settings" preferences.
 */
public class RefreshMessagesParser {

    private static final String PREFS = "im_settings";
    /** Frame rate the camera preview is capped at. */
    private static final int MAX_FRAME_RATE = 30;

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String string(String key) {
        SharedPreferences p = prefs();
        return p == null ? "" : p.getString(key, "");
    }

    private static long number(String key) {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getLong(key, 0);
    }

    private static void put(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    private static void put(String key, long value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putLong(key, value).apply();
        }
    }

    public static String getImToken() {
        return string("im_token");
    }

    public static void setImToken(String token) {
        put("im_token", token);
    }

    /** The token the chat requests carry. */
    public static String getRequestParams() {
        return getImToken();
    }

    public static String get() {
        return getRequestParams();
    }

    public static long getImOnlineTime() {
        return number("im_online_time");
    }

    public static void setImOnlineTime(long time) {
        put("im_online_time", time);
    }

    public static String getChatFlag() {
        return string("chat_flag");
    }

    public static void setChatFlag(String flag) {
        put("chat_flag", flag);
    }

    public static long getPermissionJumpTime() {
        return number("permission_jump_time");
    }

    public static void setPermissionJumpTime(long time) {
        put("permission_jump_time", time);
    }

    /** The device's network for the IM SDK: 0 none, 1 Wi-Fi, 2 mobile. */
    public static int getNetType() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return 0;
        }
        switch (NetworkInfoUtils.getNetworkType(context)) {
            case NONE:
                return 0;
            case WIFI:
                return 1;
            default:
                return 2;
        }
    }

    public static int getMaxFrameRate() {
        return MAX_FRAME_RATE;
    }
}

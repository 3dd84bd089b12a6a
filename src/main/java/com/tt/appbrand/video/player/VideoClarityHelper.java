/*
 * Holds the default video clarity for two network cases, mobile data and everything else, stored
 * in the "video_config" SharedPreferences file. getVideoCacheClarity picks the slot from the
 * current network state and loads it from preferences the first time, defaulting to
 * definitionToString("360p"). It then keeps the value in a field. setVideoCacheClarity picks the
 * slot the same way and writes the value to both the field and preferences. Both methods need the
 * host application context: without it, get returns "" and set does nothing.
 */
package com.tt.appbrand.video.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tt.appbrand.util.NetUtil;
import com.tt.appbrand.video.common.utils.VideoClarityUtils;
import com.tt.appbrandhost.AppbrandContext;

public class VideoClarityHelper {
    protected static final String KEY_VIDEO_CLARITY_WIFI = "video_clarity_wifi";
    protected static final String KEY_VIDEO_CLARITY_MOBILE = "video_clarity_mobile";
    protected static final String SP_VIDEO_CONFIG = "video_config";


    /**
     * In-memory copy of the stored value; null or empty means it has not been loaded yet.
     */
    private String mWifiDefaultDefinition;
    private String mMobileDefaultDefinition;

    private VideoClarityHelper() {
    }

    public static VideoClarityHelper getInstance() {
        return LazyHolder.INSTANCE;
    }


    public String getVideoCacheClarity() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        String cacheCharity = "";
        if (context == null) {
            return cacheCharity;
        }

        // The mobile slot is used only when a network is up and it is not Wi-Fi, so having no
        // network at all falls into the Wi-Fi branch.
        if (NetUtil.isNetworkAvailable(context) && !NetUtil.isWifi(context)) {
            // Preferences are read only while the field is empty, so after the first call the
            // cached value is returned even if the stored one changes.
            if (TextUtils.isEmpty(mMobileDefaultDefinition)) {
                SharedPreferences mSharedPreferences = context.getSharedPreferences(SP_VIDEO_CONFIG, Context.MODE_PRIVATE);
                mMobileDefaultDefinition = mSharedPreferences.getString(KEY_VIDEO_CLARITY_MOBILE, VideoClarityUtils.definitionToString("360p"));
            }
            cacheCharity = mMobileDefaultDefinition;
        } else {
            if (TextUtils.isEmpty(mWifiDefaultDefinition)) {
                SharedPreferences mSharedPreferences = context.getSharedPreferences(SP_VIDEO_CONFIG, Context.MODE_PRIVATE);
                mWifiDefaultDefinition = mSharedPreferences.getString(KEY_VIDEO_CLARITY_WIFI, VideoClarityUtils.definitionToString("360p"));
            }
            cacheCharity = mWifiDefaultDefinition;
        }

        return cacheCharity;
    }

    /**
     * An empty or null clarity is ignored, which keeps the fields from being reset to the "not
     * loaded" state.
     */
    public void setVideoCacheClarity(String clarity) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        if (context == null || TextUtils.isEmpty(clarity)) {
            return;
        }
        SharedPreferences.Editor mEditor = context.getSharedPreferences(SP_VIDEO_CONFIG, Context.MODE_PRIVATE).edit();
        String key = "";
        if (NetUtil.isNetworkAvailable(context) && !NetUtil.isWifi(context)) {
            // The field is updated along with preferences so the next get returns the new value
            // without reading storage.
            mMobileDefaultDefinition = clarity;
            key = KEY_VIDEO_CLARITY_MOBILE;
        } else {
            mWifiDefaultDefinition = clarity;
            key = KEY_VIDEO_CLARITY_WIFI;
        }
        mEditor.putString(key, clarity);
        mEditor.apply();
    }

    private static class LazyHolder {
        /**
         * The instance is created when getInstance first touches the holder class, so class
         * initialisation makes creation happen once.
         */
        static VideoClarityHelper INSTANCE = new VideoClarityHelper();
    }

}

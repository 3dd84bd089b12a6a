/*
 * Builds the getSystemInfo reply from the display metrics, build constants, default locale and
 * base bundle version. Pixel sizes are divided by the density and rounded to dp, and the game flag
 * only changes windowHeight.
 */
package com.tt.appbrand.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tt.appbrandhost.dynamic.BaseBundleManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device as getSystemInfo reports it; sizes are in dp.
 */
public class SystemInfoUtil {

    public static JSONObject getSystemInfo(Context context, boolean game) throws JSONException {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 75 px status bar at density 2.625 gives round(28.57) = 29 dp; a 1080 px wide
        // screen gives round(411.43) = 411 dp.
        int statusBar = Math.round(DevicesUtil.getStatusBarHeight(context) / dm.density);
        int screenWidth = Math.round(dm.widthPixels / dm.density);
        int screenHeight = Math.round(dm.heightPixels / dm.density);
        JSONObject info = new JSONObject();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        // The raw density, unrounded, so multiplying the dp sizes by it gives pixels again.
        info.put("pixelRatio", dm.density);
        info.put("screenWidth", screenWidth);
        info.put("screenHeight", screenHeight);
        // The window width is the full screen width; no insets are subtracted.
        info.put("windowWidth", screenWidth);
        // a game draws under the status bar, a page below it
        info.put("windowHeight", game ? screenHeight : screenHeight - statusBar);
        info.put("statusBarHeight", statusBar);
        info.put("language", Locale.getDefault().toString());
        info.put("version", DevicesUtil.getVersion(context));
        info.put("system", "Android " + Build.VERSION.RELEASE);
        info.put("platform", "android");
        // The base bundle version is sent as a string, not a number.
        info.put("SDKVersion", String.valueOf(BaseBundleManager.getCurrentBaseVersion(context)));
        return info;
    }
}

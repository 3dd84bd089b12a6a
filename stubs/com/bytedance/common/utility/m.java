// Stands in for the maker's UI utility SDK under its obfuscated name (com.bytedance.common.utility.m):
// the helpers of DimensionUtils in their short forms.
package com.bytedance.common.utility;

import android.content.Context;
import android.view.View;

public class m extends DimensionUtils {

    public static void b(View view, int visibility) {
        setViewVisibility(view, visibility);
    }

    public static float b(Context context, float dp) {
        return dip2Px(context, dp);
    }

    public static void a(View view, int backgroundRes) {
        setViewBackground(view, backgroundRes);
    }

    public static void c(View view) {
        clearAnimation(view);
    }

    public static int f(Context context) {
        return getStatusBarHeight(context);
    }

    public static int a(Context context) {
        return getScreenWidth(context);
    }

    public static boolean a(View view) {
        return isVisible(view);
    }

    public static void a(View view, int width, int height) {
        updateLayout(view, width, height);
    }

    public static void a(Context context, int iconRes, int textRes) {
        showToastWithIcon(context, iconRes, textRes);
    }

    public static void b(Context context, int iconRes, String text) {
        showToastWithIcon(context, iconRes, text);
    }
}

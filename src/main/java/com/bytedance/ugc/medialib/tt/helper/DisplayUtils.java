/*
 * Screen-size and touch helpers: dp-to-pixel conversion from a density read once from the
 * application context, screen dimensions that take orientation into account, and installers for
 * this package's two touch listeners.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.common.app.AppContextHolder;

public class DisplayUtils {
    /**
     * Read once when the class loads, so AppContextHolder must already hold a context by then, and
     * later density changes are not seen.
     */
    private static float density = AppContextHolder.getAppContext().getResources().getDisplayMetrics().density;

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Configuration cf = context.getResources().getConfiguration();
        // Landscape swaps the two DimensionUtils values, and a null configuration counts as not
        // landscape; getScreenWidth mirrors this.
        return cf != null && cf.orientation == Configuration.ORIENTATION_LANDSCAPE ? DimensionUtils.getScreenWidth(context) : DimensionUtils.getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        Configuration cf = context.getResources().getConfiguration();
        return cf != null && cf.orientation == Configuration.ORIENTATION_LANDSCAPE ? DimensionUtils.getScreenHeight(context) : DimensionUtils.getScreenWidth(context);
    }

    public static void setNoOpTouchListener(View v) {
        if (v != null) {
            v.setOnTouchListener(new NoOpTouchListener());
        }
    }

    public static void setPressFeedback(View view) {
        view.setOnTouchListener(new PressAlphaTouchListener());
    }


}

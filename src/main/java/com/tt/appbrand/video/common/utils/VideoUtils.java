/*
 * Screen, activity and system bar helpers for the video player. Portrait sizes come from the
 * display metrics whatever the current rotation. The attached activity is found by unwrapping the
 * view's context, and full screen toggles system UI flags on a view.
 */
package com.tt.appbrand.video.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.View;

public class VideoUtils {

    public static int getScreenPortraitWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The shorter side is the portrait width in either orientation; e.g. 1920x1080 in
        // landscape gives 1080, and the longer side gives the height.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenPortraitHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    /**
     * The activity the view sits in, or null.
     */
    public static Activity getViewAttachedActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // Unwraps one base context at a time until an Activity is found; a null view, or reaching
        // a context that is not a wrapper, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Hides the navigation and status bars for full screen, or shows them again.
     */
    public static void showOrHideNaviBar(View view, boolean show) {
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int visibility = view.getSystemUiVisibility();
        // Only the three full-screen flags change and any other flags on the view are kept; sticky
        // immersive mode lets a swipe show the bars briefly without leaving full screen.
        view.setSystemUiVisibility(show ? visibility & ~flags : visibility | flags);
    }

    /**
     * Played share in percent, 0 while the duration is unknown.
     */
    public static int timeToPercent(long position, long duration) {
        // Example: position 30000 of duration 120000 gives 25; the product is computed in long, so
        // a long video cannot overflow before the division.
        return duration <= 0 ? 0 : (int) (position * 100 / duration);
    }
}

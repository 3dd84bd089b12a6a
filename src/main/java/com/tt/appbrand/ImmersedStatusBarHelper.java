/*
 * Sets the status bar of one activity either to a solid colour or to an immersed mode where the
 * page is laid out beneath a transparent bar. setup picks the starting mode, and
 * statusBarToImmersed and statusBarToUnImmersed switch modes later. All colour changes go through
 * setColor, which does nothing below Lollipop. The config's statusBarColor is the colour used at
 * setup and the one restored whenever the bar leaves immersed mode.
 */
package com.tt.appbrand;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of the mini app's activity, or lays the page under it (immersed).
 */
public class ImmersedStatusBarHelper {

    /**
     * What a page may change about the status bar.
     */
    public interface ImmersedStatusBarFace {
        void setStatusBarColor(int color);

        void setUseDarkStatusBarText(boolean isDark);

        void statusBarToImmersed();

        void statusBarToUnImmersed();
    }

    /**
     * A config made without a colour gives a black bar.
     */
    public static class ImmersedStatusBarConfig {
        public int statusBarColor = Color.BLACK;
    }

    private final Activity mActivity;
    private final ImmersedStatusBarConfig mConfig;

    public ImmersedStatusBarHelper(Activity activity, ImmersedStatusBarConfig config) {
        mActivity = activity;
        mConfig = config;
    }

    /**
     * @param immersed lay the content under the status bar (custom navigation)
     */
    public void setup(boolean immersed) {
        if (immersed) {
            statusBarToImmersed();
        } else {
            setColor(mConfig.statusBarColor);
        }
    }

    public void setColor(int color) {
        // Window.setStatusBarColor exists only from Lollipop, so older devices keep their bar.
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window would not paint the bar colour at
        // all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * @param light dark icons on a light bar (from M on)
     */
    public void setUseLightStatusBarInternal(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = mActivity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; every other visibility flag read above is
            // written back as it was.
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public void statusBarToImmersed() {
        View decor = mActivity.getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets the content extend under the bar and LAYOUT_STABLE keeps the
        // layout insets fixed. With the transparent colour set below, the page shows through the
        // bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setColor(Color.TRANSPARENT);
    }

    public void statusBarToUnImmersed() {
        View decor = mActivity.getWindow().getDecorView();
        // Clears exactly the two layout bits that statusBarToImmersed sets, leaving other flags
        // alone, then restores the config colour.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        setColor(mConfig.statusBarColor);
    }
}

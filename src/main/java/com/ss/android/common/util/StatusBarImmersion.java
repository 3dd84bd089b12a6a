/*
 * Configures an Activity's status bar: its color, whether content is drawn under it with a top
 * padding, and the icon style. The constructor copies settings from an ImmersionBuilder and,
 * unless the builder disables immersion, loads the process-wide switch from a
 * ServiceRouter-provided ImmersionChecker into a static flag. That flag gates the color, padding
 * and icon calls. applyImmersion sets the color, icons and layout flag, and applyContentPadding
 * pads content by the bar height. Color changes go through setStatusBarColor2 or animateColor,
 * which rerun updateStatusBarIcons. applyStatusBarStyle tries StatusBarDarkMode before falling
 * back to a color.
 */
package com.ss.android.common.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.common.R;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.night.NightMode;

public class StatusBarImmersion {
    /**
     * Static and assigned only in loadImmersiveSwitch, so the last instance built with immersion
     * enabled sets it for every instance; it stays false until then.
     */
    private static boolean sImmersiveEnabled = false;

    private Activity activity;
    @ColorInt
    private int statusBarColor;
    private boolean useContentPadding;
    private boolean tintEnabled;
    private boolean lightStatusIcons;

    /**
     * Copied from the builder's forceTint (setAutoLight). When true, updateStatusBarIcons picks
     * icons from statusBarColor and applyImmersion skips lightStatusIcons.
     */
    private boolean useStatusBarTint;

    private ObjectAnimator colorAnimator;
    private View paddingView;
    /**
     * Cached by getContentPadding; 0 means not measured yet.
     */
    private int statusBarHeight;
    /**
     * Captured once from NightMode.isNightMode when the instance is built; while true,
     * updateStatusBarIcons always calls setLightIcons(false).
     */
    private boolean darkModeSupported = NightMode.isNightMode();

    public StatusBarImmersion(Activity activity,
            ImmersionBuilder builder) {
        this.activity = activity;
        statusBarColor = builder.color;
        useContentPadding = builder.contentPadding;
        tintEnabled = builder.tintEnabled;
        lightStatusIcons = builder.lightStatusIcons;
        useStatusBarTint = builder.forceTint;
        if (builder.immersiveEnabled) {
            loadImmersiveSwitch();
        }
    }

    /**
     * 获取状态栏高度
     * @param convePx 是否换算成像素
     */
    public static int getStatusBarHeight(Context context, boolean convePx) {
        // Reads the platform status_bar_height dimen: convePx true gives pixels, false gives dp by
        // dividing by density. A missing resource or a 0 result falls back to 25 dp, e.g. 75 px at
        // density 3.
        int statusbarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            if (convePx) {
                statusbarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } else {
                statusbarHeight = (int) (context.getResources().getDimension(resourceId) / context
                        .getResources().getDisplayMetrics().density);
            }
        }
        int defaultHeight = convePx ? (int) DimensionUtils.dip2Px(context, 25) : 25;
        return statusbarHeight != 0 ? statusbarHeight : defaultHeight;
    }

    /**
     * isDarkMode goes straight to the strategies, and true sets the light-status-bar flag. Without
     * StatusBarDarkMode support, true instead paints the bar status_bar_color_default, through
     * setStatusBarColor on Lollipop and later or through StatusBarHelper on KitKat; false does
     * nothing in that branch.
     */
    public static void applyStatusBarStyle(Window window, boolean isDarkMode) {
        if (sImmersiveEnabled) {
            //批量ROM处理的框架
            if (StatusBarDarkMode.isDarkModeSupported()) {
                StatusBarDarkMode.setDarkMode(window, isDarkMode);
            }
            //android 5.0以上采用原生样式
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isDarkMode) {
                window.setStatusBarColor(AppContextHolder.getContext()
                        .getResources().getColor(R.color.status_bar_color_default));
            }
            //对于4.4的设备，显示在背景色之上
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && isDarkMode) {
                StatusBarHelper.setStatusBarColor(window, AppContextHolder.getContext()
                        .getResources().getColor(R.color.status_bar_color_default));
            }
        }
        // On M and later, this sets the platform flag again whatever branch ran above, and
        // RomUtils gets the same value when it reports support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && sImmersiveEnabled) {
            //黑色系使用黑色图标,白色系使用白色图标
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (isDarkMode) {
                systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility =
                        systemUiVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);

            if (RomUtils.isSupported()){
                RomUtils.setStatusBarDarkMode(isDarkMode, window);

            }
        }
    }


    public static boolean isImmersiveSupported() {
        return sImmersiveEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private void applyPadding(boolean paddingEnabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sImmersiveEnabled &&
                paddingView != null) {
            // Only the top padding is set; left, right and bottom are reset to 0.
            paddingView.setPadding(0, paddingEnabled ? getContentPadding() : 0, 0, 0);
        }
    }

    private static void loadImmersiveSwitch() {
        ImmersionChecker checker = ServiceRouter.getService(
                ImmersionChecker.class);
        // A missing ImmersionChecker service leaves immersion off.
        sImmersiveEnabled = checker != null && checker.isEnableImmersedStatusBar();
    }

    private void updateStatusBarIcons() {
        // Runs only when forceTint is set. statusBarColor is compared against resolved resource
        // colors; colors not listed leave the icons as they are.
        if (useStatusBarTint) {

            if (darkModeSupported) {
                setLightIcons(false); // 夜间模式使用白色图标
            } else {

                // This is an exact int comparison with colors resolved now from the activity's
                // resources. E.g. status_bar_color_dark_primary leads to setLightIcons(false), and
                // status_bar_color_default leads to setLightIcons(true).
                if (statusBarColor == resolveColor(R.color.status_bar_color_dark_primary) ||
                        statusBarColor == resolveColor(R.color.status_bar_color_dark_secondary) ||
                        statusBarColor == resolveColor(R.color.status_bar_color_dark_tertiary) ||
                        statusBarColor == resolveColor(R.color.status_bar_color_dark_quaternary)
                        ) {
                    setLightIcons(false); // light
                } else if (statusBarColor == resolveColor(R.color.status_bar_color_default)) {
                    setLightIcons(true);
                }
            }
        }
    }

    private int resolveColor(@ColorRes int colorRes) {
        return activity.getResources().getColor(colorRes);
    }

    public void setColorRes(@ColorRes int colorRes) {
        // Resolves through the application context, unlike resolveColor, which uses the activity.
        // statusBarColor is updated even when setStatusBarColor2 then skips applying it.
        statusBarColor = AppContextHolder.getContext().getResources().getColor(colorRes);
        setStatusBarColor2(statusBarColor);
    }

    public void animateColor(int colorRes, int duration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sImmersiveEnabled) {
            // Reuses one ObjectAnimator on the window's statusBarColor property. A running
            // animation is cancelled and the next one runs from the current window color to the
            // new one.
            if (colorAnimator == null) {
                colorAnimator =
                        ObjectAnimator.ofArgb(activity.getWindow(), "statusBarColor",
                                activity.getWindow().getStatusBarColor(),
                                activity.getResources().getColor(colorRes));
            } else {
                if (colorAnimator.isStarted()) {
                    colorAnimator.cancel();
                }
                colorAnimator.setIntValues(activity.getWindow().getStatusBarColor(),
                        activity.getResources().getColor(colorRes));
            }
            colorAnimator.setDuration(duration);
            colorAnimator.start();
            // Stores the resolved color.
            statusBarColor = activity.getResources().getColor(colorRes);
            // Icons follow the target color at once, not when the animation ends.
            updateStatusBarIcons();
        }
    }

    public void setLightIcons(boolean light) {
        // light is passed as isDarkMode, so true sets the light-status-bar visibility flag.
        applyStatusBarStyle(activity.getWindow(), light);
    }

    public void applyImmersion() {
        // Does nothing before KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (sImmersiveEnabled) {
                setStatusBarColor2(statusBarColor);
                // With forceTint, the icon style comes from updateStatusBarIcons inside
                // setStatusBarColor2 rather than from lightStatusIcons.
                if (!useStatusBarTint) {
                    setLightIcons(lightStatusIcons);
                }
                // LAYOUT_FULLSCREEN lets content extend under the status bar; applyContentPadding
                // then offsets it.
                if (useContentPadding) {
                    activity.getWindow()
                            .getDecorView()
                            .setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility()
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }

            } else {
                // Without this flag the window does not draw the color given through
                // setStatusBarColor.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }

    public void setStatusBarColor2(@ColorInt int color) {
        // Requires Lollipop or later with immersion on; otherwise the color is neither stored nor
        // applied. Icons are updated before the color is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sImmersiveEnabled) {
            statusBarColor = color;
            updateStatusBarIcons();
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public void applyContentPadding() {
        if (useContentPadding) {
            // Must run after the content view is set. With no children, getChildAt(-1) returns
            // null and applyPadding skips. The padding is the bar height when tintEnabled is true,
            // otherwise 0.
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null) {
                paddingView = content.getChildAt(content.getChildCount() - 1);
                applyPadding(tintEnabled);
            }
        }
    }

    public int getContentPadding() {
        // Measured in pixels on the first call and reused after that.
        return statusBarHeight != 0 ? statusBarHeight : (statusBarHeight =
                getStatusBarHeight(activity, true));
    }

    /**
     * Defaults: status_bar_color_default, resolved when the builder is created through the
     * application context; no padding, no tint and no forced tint; and the immersion switch is
     * loaded.
     */
    public static class ImmersionBuilder {
        @ColorInt
        private int color = AppContextHolder.getContext().getResources().getColor(R.color.status_bar_color_default);
        private boolean contentPadding = false;
        private boolean tintEnabled = false;
        private boolean lightStatusIcons = false;
        private boolean forceTint = false;
        private boolean immersiveEnabled = true;

        public ImmersionBuilder() {
        }

        public ImmersionBuilder setColorRes(@ColorRes int colorRes) {
            color = AppContextHolder.getContext().getResources().getColor(colorRes);
            return this;
        }

        public ImmersionBuilder setContentPadding(boolean contentPadding) {
            this.contentPadding = contentPadding;
            return this;
        }

        public ImmersionBuilder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public ImmersionBuilder setTintEnabled(boolean tintEnabled) {
            this.tintEnabled = tintEnabled;
            return this;
        }

        public ImmersionBuilder setLightStatusIcons(boolean lightStatusIcons) {
            this.lightStatusIcons = lightStatusIcons;
            return this;
        }

        /**
         * false skips loading the static switch, which keeps whatever value it already has.
         */
        public ImmersionBuilder setImmersiveEnabled(boolean immersiveSupported) {
            this.immersiveEnabled = immersiveSupported;
            return this;
        }

        /**
         * Alias of setColorRes: it takes a color resource, not a color int.
         */
        public ImmersionBuilder setStatusBarColor(@ColorRes int colorRes) {
            return setColorRes(colorRes);
        }

        /**
         * Alias of setContentPadding.
         */
        public ImmersionBuilder setFitsSystemWindows(boolean fitsSystemWindows) {
            return setContentPadding(fitsSystemWindows);
        }

        /**
         * Alias of setLightStatusIcons.
         */
        public ImmersionBuilder setUseLightStatusBar(boolean lightStatusBar) {
            return setLightStatusIcons(lightStatusBar);
        }

        /** Icons follow the bar colour: light icons on a dark bar. */
        public ImmersionBuilder setAutoLight(boolean autoLight) {
            this.forceTint = autoLight;
            return this;
        }
    }

    /**
     * Looked up through ServiceRouter in loadImmersiveSwitch; its answer becomes the static
     * immersion switch.
     */
    public interface ImmersionChecker {
        boolean isEnableImmersedStatusBar();
    }
}

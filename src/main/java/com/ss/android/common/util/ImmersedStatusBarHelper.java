package com.ss.android.common.util;

import android.app.Activity;
import android.support.annotation.ColorRes;

/**
 * The status bar set-up of one activity (see {@link StatusBarImmersion}) in the form activities call it.
 */
public class ImmersedStatusBarHelper extends StatusBarImmersion {

    public ImmersedStatusBarHelper(Activity activity, StatusBarImmersion.ImmersionBuilder builder) {
        super(activity, builder);
    }

    public void setStatusBarColor(@ColorRes int colorRes) {
        setColorRes(colorRes);
    }

    public void setStatusBarColorRes(@ColorRes int colorRes) {
        setColorRes(colorRes);
    }

    /** Height of the status bar in pixels. */
    public int getStatusBarHeight() {
        return getContentPadding();
    }

    public static class ImmersionBuilder extends StatusBarImmersion.ImmersionBuilder {

        @Override
        public ImmersionBuilder setStatusBarColor(@ColorRes int colorRes) {
            super.setStatusBarColor(colorRes);
            return this;
        }

        @Override
        public ImmersionBuilder setUseLightStatusBar(boolean lightStatusBar) {
            super.setUseLightStatusBar(lightStatusBar);
            return this;
        }
    }
}

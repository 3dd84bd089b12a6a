package com.ss.android.common.util;

import android.app.Activity;

/**
 * The status bar set-up under another name; see {@link ImmersedStatusBarHelper}.
 */
public class ImmersedStatusBarUtils extends ImmersedStatusBarHelper {

    public ImmersedStatusBarUtils(Activity activity, StatusBarImmersion.ImmersionBuilder builder) {
        super(activity, builder);
    }

    public static class ImmersionBuilder extends ImmersedStatusBarHelper.ImmersionBuilder {
    }
}

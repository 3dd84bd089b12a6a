package com.ss.android.newmedia;

import com.bytedance.common.plugin.interfaces.pushmanager.app.ShutPushType;

/**
 * Build-time switches of the news media framework. Of them the framework reads whether the user
 * must confirm network use first.
 */
public class BaseAppConfig {
    protected static boolean sConfirmNetWork;

    public BaseAppConfig(boolean contrastEnabled, ConfirmWelcomeType type, boolean useHttpsByDefault,
                         ShutPushType shutPushType, boolean useImmersive, boolean confirmNetwork,
                         boolean canUpdate, boolean mixedListEnabled, boolean miuiSingleTask,
                         boolean threadMonitorEnabled, boolean maliceMimicry, boolean imagePrerealgo,
                         boolean preloadSplash, boolean disableUserActiveLaunch, boolean dismissDialog,
                         boolean flagE, boolean preloadBy58, boolean preloadVideo, boolean flagD,
                         boolean flagF, boolean flagG, boolean flagH) {
        sConfirmNetWork = confirmNetwork;
    }
}

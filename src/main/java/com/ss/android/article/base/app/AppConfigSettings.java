/*
 * Holds startup feature switches. Most constructor flags go to BaseAppConfig, and eight are copied
 * into public static fields that other code can read without an instance. Because the constructor
 * writes statics, each new instance overwrites the values set by the one before. The constructor
 * then pushes the welcome and action dialog switches, and the base class's confirm-network
 * setting, into AppContext, BaseActionDialog and MineAdModuleProxy.
 */
package com.ss.android.article.base.app;

import com.bytedance.common.plugin.interfaces.pushmanager.app.ShutPushType;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.common.module.MineAdModuleProxy;
import com.ss.android.newmedia.BaseAppConfig;
import com.ss.android.newmedia.ConfirmWelcomeType;

public class AppConfigSettings extends BaseAppConfig {
    /**
     * Each static switch stays false until an AppConfigSettings is constructed.
     */
    public static boolean welcomeDialogEnabled = false;
    public static boolean pushEnabled = false;
    public static boolean actionDialogEnabled = false;
    public static boolean sharesdkReplaceEnabled = false;
    public static boolean adSdkEnabled = false;
    public static boolean preloadBy58Enabled = false;
    public static boolean preloadVideoEnabled = false;
    public static boolean baiduAsyncEnabled = false;
    public AppConfigSettings(boolean contrastEnabled
            , boolean welcomeDialog
            , boolean confirmDialog
            , boolean initPush
            , boolean valentineSDKEnabled
            , boolean canUpdate
            , ConfirmWelcomeType type
            , boolean useHttpsByDefault
            , ShutPushType enablePushService
            , boolean useImmersive
            , boolean isEnableMixedList
            , boolean isMiuiSingleTaskInstanceAvailable
            , boolean threadMonitorEnabled
            , boolean enableMaliceMimicry
            , boolean enableImagePrerealgo
            ,boolean preloadSplash, boolean initSharesdkReplace, boolean disableUserActiveLaunch, boolean dismissZiGuangDialog,boolean initAdSdk,boolean preloadBy58,boolean preLoadVideo, boolean initBaiduAsync
            ,boolean flagD, boolean flagE, boolean flagF, boolean flagG, boolean flagH) {
        // Arguments reach the superclass by position, in an order that differs from this parameter
        // list: flagE comes before preloadBy58 and flagD after preLoadVideo, so a new flag must be
        // placed to match in both lists. welcomeDialog, initPush, valentineSDKEnabled,
        // initSharesdkReplace, initAdSdk and initBaiduAsync are not passed up.
        super(contrastEnabled, type, useHttpsByDefault, enablePushService, useImmersive, confirmDialog, canUpdate
                ,isEnableMixedList, isMiuiSingleTaskInstanceAvailable, threadMonitorEnabled, enableMaliceMimicry, enableImagePrerealgo
                ,preloadSplash, disableUserActiveLaunch, dismissZiGuangDialog, flagE, preloadBy58, preLoadVideo, flagD, flagF, flagG, flagH);
        this.welcomeDialogEnabled = welcomeDialog;
        this.pushEnabled = initPush;
        // actionDialogEnabled takes its value from valentineSDKEnabled.
        this.actionDialogEnabled = valentineSDKEnabled;
        this.sharesdkReplaceEnabled = initSharesdkReplace;
        this.adSdkEnabled = initAdSdk;
        this.preloadBy58Enabled = preloadBy58;
        this.preloadVideoEnabled = preLoadVideo;
        this.baiduAsyncEnabled = initBaiduAsync;
        AppContext.setWelcomeDialogEnabled(welcomeDialogEnabled);
        BaseActionDialog.setActionDialogEnabled(actionDialogEnabled);
        // sConfirmNetWork is read after the super constructor has run.
        MineAdModuleProxy.getInstance().setConfirmNetwork(super.sConfirmNetWork);
    }


}

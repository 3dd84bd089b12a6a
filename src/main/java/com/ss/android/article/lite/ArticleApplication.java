/*
 * Sets up the app at process start. The static block starts PerfTracer, and the constructor sets
 * the share app id and the long-connection dependency. attachBaseContext sets the inherited flags
 * isMainApp, skipPluginInstall and initDone, which onCreate and onAppReady read later.
 * initModules, an override of the base-class hook, registers the profile, user-info and upload
 * services with ServiceRouter. onCreate splits by process: other processes set up config, image
 * loading and the mini-app runtime and then return early. The main process also sets launch stats,
 * layout scaling, forced day mode and the task executor, then waits on resLoadLatch and starts a
 * DelayedLaunchTask that calls onAppReady.
 */
package com.ss.android.article.lite;

import android.app.UiModeManager;
import android.content.Context;

import com.bytedance.article.common.launchcrash.LaunchCrashInstaller;
import com.bytedance.common.newmedia.wschannel.WsChannelHelper;
import com.bytedance.common.plugin.framework.model.ProcessType;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.NamedThreadFactory;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.frameworks.runtime.decouplingframework.DependManager;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.bytedance.ttstat.LaunchStat;
import com.bytedance.ugc.medialib.tt.helper.TaskExecutor;
import com.ss.android.BrowserDepend;
import com.ss.android.account.util.AccountUtils;
import com.ss.android.article.base.app.AppBaseApplication;
import com.ss.android.article.base.utils.ToastUtils;
import com.ss.android.article.base.utils.prefs.SpMigrator;
import com.ss.android.article.common.startup.StartupHelper;
import com.ss.android.article.common.depend.TopicDependManager;
import com.ss.android.article.lite.account.AccountProvider;
import com.ss.android.article.lite.zhenzhen.util.ProfileNavigator;
import com.ss.android.article.lite.zhenzhen.util.ShareLauncher;
import com.ss.android.article.lite.zhenzhen.util.UserInfoSource;
import com.ss.android.article.share.config.ShareConfig;
import com.ss.android.HostProvider;
import com.ss.android.common.util.PathUtils;
import com.ss.android.image.ImageLoaderInitializer;
import com.ss.android.newmedia.IAccountDepend;
import com.ss.android.newmedia.MediaAppData;
import com.ss.android.newmedia.message.MessageConfig;
import com.ss.android.newmedia.plugin.PluginInstaller;
import com.ss.android.newmedia.wschannel.WsDependFactory;
import com.ss.android.perf.trace.PerfTracer;
import com.ss.android.quanquan.R;
import com.ss.android.videoupload.UploadHelper;
import com.tt.appbrandimpl.AppBrandInitializer;

import im.quar.autolayout.config.AutoLayoutConfig;

import java.util.concurrent.Executors;

public class ArticleApplication extends AppBaseApplication {

    /**
     * Auto-unboxed from AppConstants.VERSION_CODE (1219); LaunchCrashConfig.getAid also returns
     * this value.
     */
    static final int appVersionCode = AppConstants.VERSION_CODE;

    static {
        // Runs when the class loads, before the constructor, so the tracer is set up before the
        // constructor's first PerfTracer.mark.
        PerfTracer.init();
    }

    public ArticleApplication() {
        // The second argument repeats VERSION_CODE as text, so changing one of them does not
        // change the other.
        super("zhenzhen", "1219", "quanquan_android", appVersionCode);
        LaunchStat.onAppConstruct(this);
        PerfTracer.mark("new ArticleApplication");
        ShareConfig.setAppId("YOUR_WECHAT_APP_ID");

        //初始化长连接IWsDepend
        WsChannelHelper.setDepend(WsDependFactory.create(this));
        PerfTracer.mark("ArticleApplication#WsConstants#setIWsDepend");
    }

    /**
     * Blocks the calling thread until resLoadLatch is released, and does nothing if the latch is
     * null; an interrupt is only printed, so startup goes on without waiting further.
     */
    private void startAsyncLoad() {
        if (resLoadLatch != null) {
            try {
                resLoadLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void initPush() {
        // Runs onAppReady once the feed is first shown, or after a timeout
        PostCreateTask postCreateTask = new PostCreateTask(this);
        // The wrapper makes the task run at most once, whichever comes first: the feed event or
        // the ten-second timer.
        DelayedLaunchTask delayedPostCreateTask = new DelayedLaunchTask(postCreateTask);
        delayedPostCreateTask.start();
    }

    /**
     * Main process only; LaunchCrashConfig supplies the id values the crash handler reports.
     */
    private void initLocationService() {
        if (PathUtils.isMainProcess(this)) {
            LaunchCrashInstaller.install(this, new LaunchCrashConfig(this));
        }
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        if (PathUtils.isMainProcess(this)) {
            isMainApp = true;
            skipPluginInstall = false;
            initDone = false;
        } else {
            isMainApp = true;
            skipPluginInstall = false;
            initDone = false;
        }
        if (!isMainApp) {
            ArticleCustomConfig.init();
            DependManager.provideInstance(BrowserDepend.class, new BrowserDependImpl(this));
        }
        LaunchStat.onAppConstruct(this);
        PerfTracer.mark("new ArticleApplication");

    }

    @Override
    protected void initModules() {
        // Each initTracer.mark follows the step it times, so moving a step also means moving its
        // mark.
        initTracer.mark("ArticleApp#XXDepend");
        ArticleCustomConfig.init();
        initTracer.mark("ArticleApp#ArticleCustomConfig.init()");
        super.initModules();
        initPermissionAndDialog();
        initTracer.mark("ArticleApp#registerServices");


        //init layout
        AutoLayoutConfig.init(this);
        initTracer.mark("ArticleApp#AutoLayoutConfig.init");

        SpMigrator.migrate();
        initTracer.mark("ArticleApp#migrateSpFiles");
        // A failure in notification setup is logged and swallowed, so the rest of module
        // initialization still runs.
        try {
            MessageConfig.init();
            MessageConfig.handleAllowSettingsNotifyEnable(getApplicationContext());
        } catch (Exception e) {
            Logger.error("ArticleApplication", "Failed to handleAllowSettingsNotifyEnable", e);
        }
        initTracer.mark("ArticleApp#handleAllowSettingsNotifyEnable");
        migrateSettings();
        initTracer.mark("ArticleApp#setConfirmPush");
        initAppVerify();
        initTracer.mark("ArticleApp#setAnimationStyle");

        AccountUtils.setAppId("YOUR_QQ_APP_ID");
        initTracer.mark("ArticleApp#QZone#setAppId");
        // The first two calls pass ServiceCreator factories whose create() returns
        // AppNavigator.getInstance() and UserInfoManager.getInstance(); the third passes a
        // VideoPublisherCallback, which itself implements UploadHelper.
        ServiceRouter.register(ProfileNavigator.class, new SettingsFactory(this));
        ServiceRouter.register(UserInfoSource.class, new ServiceFactory(this));
        ServiceRouter.register(UploadHelper.class, new VideoPublisherCallback(this));
        ServiceRouter.registerService(com.ss.android.BrowserFragmentFactory.class, com.ss.android.newmedia.transition.BrowserFragment::new);
        // The publish and upload code sends its requests through RetrofitManager, which needs the app first.
        com.ss.android.article.base.feature.ugc.RetrofitManager.init(this, new com.ss.android.article.common.dependency.Dependency() {
        });

        initTracer.mark("ArticleApp#ZZDepend");
    }

    @Override
    public void onCreate() {
        PerfTracer.mark("ArticleApp#onCreateStart");
        // The crash handler is installed first, ahead of LaunchStat and super.onCreate, so it is
        // in place for the rest of startup.
        initLocationService();
        LaunchStat.onAppCreateStart(this);
        // IAccountDepend is registered before super.onCreate and ShareLauncher after it; moving
        // either one across the super call changes what is registered while the base class starts
        // up.
        ServiceRouter.register(IAccountDepend.class, new AccountProvider());

        super.onCreate();
        ServiceRouter.register(ShareLauncher.class,new AppConfigFactory(this));
        // Non-main processes return here and skip launch stats, topic setup, layout scaling,
        // night-mode control, the task executor and the delayed onAppReady.
        if (!PathUtils.isMainProcess(this)) {
            ArticleCustomConfig.init();
            ImageLoaderInitializer.init(ArticleApplication.this,
                    MediaAppData.getInstance().isMonitorImageFrescoEnabled());

            AppBrandInitializer.initialize(this, ProcessUtils.getCurProcessName(this), ProcessUtils.isMainProcess(this));
            PerfTracer.mark("ArticleApp#ArticleCustomConfig.init()");
            return;
        }
        try {
            // Class.forName runs the class's static initializer; any failure, including a missing
            // class, is ignored.
            Class.forName("com.ss.android.article.base.utils.messageBus.customConfig.RegisterCustomTaskStatic");
        } catch (Exception e){}

        LaunchStat.setVersionProvider(this, new VersionInfoProvider(this));
        LaunchStat.onMainProcessCreate(this);
        //init openTopic
        ContextHolder contextHolder = new ContextHolder(this);
        TopicDependManager.getInstance().openTopic(this,contextHolder);
        //init layout
        AutoLayoutConfig.init(this, new ScreenScaleAdapter(this));
        //强制关闭黑夜模式
        UiModeManager uiManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        uiManager.setNightMode(UiModeManager.MODE_NIGHT_NO);
        // Background tasks run on a cached pool, which grows on demand and reuses idle threads,
        // with threads named by NamedThreadFactory.
        TaskExecutor.Builder builder = new TaskExecutor.Builder()
                .setExecutor(Executors.newCachedThreadPool(new NamedThreadFactory("tiktok_thread", true)));
        TaskExecutor.getInstance().init(builder);
        AppBrandInitializer.initialize(this, ProcessUtils.getCurProcessName(this), ProcessUtils.isMainProcess(this));
        if (isMainApp) {
            // onCreate blocks until resource loading releases the latch, and only then schedules
            // onAppReady.
            startAsyncLoad();
            PerfTracer.mark("ArticleApp#waitAsyncLock");

            // Run onAppReady in a delayed task
            initPush();
            PerfTracer.mark("ArticleApp#prepareDelayInit");

            if (isMainApp) {
                // Optional launch delay taken from the app settings
                if (getAppSettings() != null) {
                    // The value is in milliseconds for Thread.sleep. A value of 0, a negative
                    // value or a missing key leaves launch undelayed, while 500 holds the thread
                    // running onCreate for half a second. Any failure during the sleep is logged
                    // and not rethrown.
                    long delayTime = getAppSettings().getLong("tt_launch_delay_time", 0);
                    if (delayTime > 0) {
                        try {
                            Logger.error("ArticleApplication", "Delay launch.");
                            Thread.sleep(delayTime);
                        } catch (Throwable t) {
                            Logger.error("ArticleApplication", "Failed to sleep main thread.", t);
                        }
                    }
                }
            }
        }
        StartupHelper.onAppCreated();
        ToastUtils.setup(10001);

        // Only the main process reaches these end markers, because other processes return earlier.
        LaunchStat.onAppCreateEnd(this);
        PerfTracer.mark("ArticleApp#onCreateEnd");
    }

    @Override
    protected void onAppReady() {
        super.onAppReady();
        registerKillReceiver();
        if (skipPluginInstall) {
            PluginInstaller.installPluginsAsync(this, ProcessType.MAIN, this, new boolean[]{false});
        }
    }

    @Override
    public String getAppName2() {
        return getResources().getString(R.string.jx);
    }

}

/*
 * Application base that wires shared services and startup steps for the article app on top of
 * NewMediaApp. registerServices publishes the app data object, account manager, library config,
 * detail mediator, web view provider and a messaging module through ServiceRouter,
 * ServiceContainer and DependLocator. onCreate runs further setup only in the main process:
 * impression logging, image loading and monitoring, and for a non-main app it also registers
 * several of those services itself. Overridden hooks supply the HTTP response cache, the A/B flag
 * string and value, and app identity. initDependAdapters records in a static flag whether the
 * depend adapters loaded.
 */
package com.ss.android.article.base.app;

import android.annotation.TargetApi;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Handler;

import com.bytedance.article.common.monitor.init.MonitorInitializer;
import com.bytedance.article.infra.depend.ArticleDependManager;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceContainer;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.IWebViewProvider;
import com.ss.android.account.v2.AccountManagerProvider;
import com.ss.android.account.v2.IAccountManager;
import com.ss.android.article.base.app.account.AccountConfig;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.shrink.extend.ArticleBaseExtendManager;
import com.ss.android.article.base.feature.ugc.UgcInitializer;
import com.ss.android.article.base.utils.LaunchMonitor;
import com.ss.android.article.base.utils.prefs.SpMigrator;
import com.ss.android.article.common.AppConfig2;
import com.ss.android.article.common.module.DetailModuleProxy;
import com.ss.android.article.common.depend.TopicDependManager;
import com.ss.android.common.util.PathUtils;
import com.ss.android.common.util.StatusBarImmersion.ImmersionChecker;
import com.ss.android.image.FrescoInitializer;
import com.ss.android.impression.manager.ImpressionManager;
import com.ss.android.info.AppIdentity;
import com.ss.android.newmedia.MediaAppData;
import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.newmedia.config.INewMediaLibConfig;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.im.IMDepend2;
import com.ss.android.perf.tracer.PerfTracer;

import java.io.File;
import java.io.IOException;

public abstract class AppBaseApplication extends NewMediaApp {
    /**
     * handler
     */
    protected final Handler mainHandler2 = new Handler();

    /**
     * Starts true and only initDependAdapters can clear it, when an adapter fails to load; nothing
     * sets it back, so one failure lasts for the life of the process.
     */
    private static boolean initSuccess = true;

    /**
     * Reads false after either the topic or the article depend adapter threw during loading, not
     * only the topic one.
     */
    public static boolean isTopicInitialized(){
        return initSuccess;
    }

    /**
     * The launch event is recorded only after the superclass constructor has finished.
     */
    protected AppBaseApplication(String cStackInfoFilePath, String templateFilePath, String stackFilePath1, int stackFilePath2) {
        super(cStackInfoFilePath, templateFilePath, stackFilePath1, stackFilePath2);
        LaunchMonitor.trackEvent(10001);
    }

    protected void initAppVerify() {
        // Installs the Copy factory as the pull-to-refresh loading layout source; onCreate
        // installs PullRefreshLayoutFactory instead for a non-main app.
        PullToRefreshBase.setAnimationStyle(new PullRefreshLayoutFactoryCopy(this));
    }

    protected void registerServices() {
        PerfTracer.trace("BaseApplication#registerServices#Start");
        // The app's data object (AppData) is made on first use, whichever of its levels is asked first.
        ServiceRouter.registerService(com.ss.android.newmedia.MediaAppDataProvider.class,
                new com.ss.android.newmedia.MediaAppDataProvider() {
                    @Override
                    public com.ss.android.newmedia.MediaAppData getAppData() {
                        return AppContext.getInstance();
                    }
                });
        // Serves the same AppContext instance through the narrower BaseAppData interface, so both
        // providers hand out one object.
        ServiceRouter.registerService(com.ss.android.newmedia.AppDataProvider.class,
                new com.ss.android.newmedia.AppDataProvider() {
                    @Override
                    public com.ss.android.newmedia.BaseAppData getAppData() {
                        return AppContext.getInstance();
                    }
                });
        IAccountManager accountManager = AccountManagerProvider.get();
        // The config is attached before registration, so any consumer that fetches IAccountManager
        // from the router gets a manager that is already configured.
        accountManager.setAccountConfig(new AccountConfig(this));
        ServiceRouter.registerService(IAccountManager.class, accountManager);
        PerfTracer.trace("BaseApplication#registerServices#IAccountManager");
        ServiceRouter.registerService(INewMediaLibConfig.class, new NewMediaLibConfigImpl());
        PerfTracer.trace("BaseApplication#registerServices#INewMediaLibConfig");
        // The detail mediator is registered only when the proxy has one; otherwise
        // ArticleDetailActivity has no router entry.
        if (DetailModuleProxy.getInstance().getDetailMediator() != null) {
            ServiceRouter.registerService(ArticleDetailActivity.class,
                    DetailModuleProxy.getInstance().getDetailMediator());
            PerfTracer.trace("BaseApplication#registerServices#IDetailMediator");
        }
        PerfTracer.trace("BaseApplication#registerServices#ImmersedStatusBarHelper");
        UgcInitializer.init(this, new UgcDependImpl(this));
        ServiceContainer.bind(IWebViewProvider.class, new BrowserProvider(this));
        PerfTracer.trace("BaseApplication#registerServices#IWebViewProvider");
        // ModuleInitializer is called back once DependLocator has an IMDepend2, and it calls init
        // on it.
        DependLocator.requestDepend(IMDepend2.class, new ModuleInitializer(this));
    }

    @Override
    public void onCreate() {
        PerfTracer.trace("BaseApplication#onCreateStart");
        // A non-main app runs its extra setup before the superclass onCreate, ahead of every other
        // step here.
        if (!isMainApp) {
            initForNonMainApp();
        }

        ArticleBaseExtendManager.getInstance().onBaiduInit(getApplicationContext());
        super.onCreate();
        long previousTime = System.currentTimeMillis();

        // Secondary processes only close launch event 10000 and skip all the setup below.
        if ( !PathUtils.isMainProcess(this)) {
            LaunchMonitor.finishEvent(10000);
        } else {
            // A main app only adds the immersion checker here. A non-main app registers the
            // account manager, library config, detail mediator and immersion checker itself,
            // migrates shared preferences and sets PullRefreshLayoutFactory.
            if(isMainApp){
                ServiceRouter.registerService(ImmersionChecker.class, AppContext.getInstance().getImmersionChecker());
            }else{
                IAccountManager accountManager = AccountManagerProvider.get();
                accountManager.setAccountConfig(new AccountConfig(this));
                ServiceRouter.registerService(IAccountManager.class, accountManager);
                ServiceRouter.registerService(INewMediaLibConfig.class, new NewMediaLibConfigImpl());
                ServiceRouter.registerService(ArticleDetailActivity.class,
                        DetailModuleProxy.getInstance().getDetailMediator());
                ServiceRouter.registerService(ImmersionChecker.class, AppContext.getInstance().getImmersionChecker());
                SpMigrator.migrate();
                PullToRefreshBase.setAnimationStyle(new PullRefreshLayoutFactory(this));
            }

            // These steps run in the main process for both kinds of app: AppLogExtraListener
            // rewrites impression params, Fresco takes the pipeline config from MediaAppData, and
            // AppLogReadyListener reports header info once monitoring is ready.
            ImpressionManager.getInstance().setExtraListener(new AppLogExtraListener(this));
            PerfTracer.trace("BaseApplication#Impression");
            FrescoInitializer.init(this, MediaAppData.getInstance().getImagePipelineConfig());
            PerfTracer.trace("BaseApplication#Fresco");
            MonitorInitializer.setReadyCallback(new AppLogReadyListener(this));
            PerfTracer.trace("BaseApplication#MonitorToutiao");

            PerfTracer.trace("BaseApplication#onCreateEnd");
        }
    }

    /**
     * install http cache
     * 
     */
    @Override
    protected void initAdSdk() {
        super.initAdSdk();
        // The cache lives in a ss-http-cache-v2 folder under the app cache dir and is capped at 10
        // * 1024 * 1024 = 10,485,760 bytes; any failure is printed and startup continues without
        // the cache.
        try {
            HttpCacheInstaller.installHttpCache(new File(PathUtils.getCacheDir(this), "ss-http-cache-v2"), 10 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * builds the comma separated ab flags; a failure keeps the part built so far
     */
    @Override
    public String getAbFlags() {
        // Example: getLaunchFrom(false) == 1, C1 off, C3 on and not excluded, no push launch,
        // detail page showing and G1 off give a1,c3,e2,f2,g2,f7. The c slot prefers c1, then c3,
        // then c4 when the first config is 3, else c2. The c1, c3, c4, f2 and g1 variants all
        // require launchFrom.
        StringBuilder builder = new StringBuilder();

        try {
            AppContext context = AppContext.getInstance();
            // Disabled flags return null. An exception, including one from getInstance, still
            // yields a string, which is empty if it came before the first append.
            if (!context.isAbFlagsEnabled()) return null;

            boolean launchFrom = context.getLaunchFrom(false) == 1;
            boolean activityLaunchFromPush = context.isActivityLaunchFromPush();
            boolean isDetailPageShowing = context.isDetailPageShowing();

            builder.append(launchFrom ? "a1" : "a2").append(",");
            builder.append(launchFrom && context.isAbOptionC1() ? "c1" :
                    launchFrom && !context.isAbOptionC3Excluded() && context.isAbOptionC3() ? "c3" :
                            launchFrom && AppConfig2.getFirstConfig() == 3 ? "c4" : "c2").append(",");
            builder.append(activityLaunchFromPush ? "e1" : "e2").append(",");
            builder.append(!launchFrom || !isDetailPageShowing ? "f1" : "f2").append(",");
            if (launchFrom && context.isAbOptionG1()) builder.append("g1");
            else builder.append("g2");
            builder.append(",");
            builder.append("f7");
        } catch (Exception e) {
        }

        return builder.toString();

    }

    @Override
    public long getAbValue() {
        // Any exception from AppContext maps to 0.
        try {
            return AppContext.getInstance().getAbValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The name, version and channel getters all read the AppIdentity instance for this context.
     */
    @Override
    public String getAppName() {
        return AppIdentity.getInstance(this).getName();
    }

    @Override
    public String getAppVersion() {
        return AppIdentity.getInstance(this).getVersion();
    }

    @Override
    public String getAppChannel() {
        return AppIdentity.getInstance(this).getChannel();
    }

    @Override
    public void initDependAdapters() {
        // The base adapters load first. Both loaders share one try, so the article loader is only
        // tried if the topic loader succeeds.
        super.initDependAdapters();

        try {
            TopicDependManager.getInstance().loadDependAdapter();
            ArticleDependManager.getInstance().loadDependAdapter();
        } catch (Throwable e) {
            // Catching Throwable also covers errors such as a missing class, so a failed adapter
            // clears initSuccess instead of ending startup.
            initSuccess = false;
        }
    }

    /**
     * Keeps the HttpResponseCache call in its own class marked for API 14; the IOException from
     * install reaches the catch in initAdSdk.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    static class HttpCacheInstaller {
        public static void installHttpCache(File file, long maxSize) throws IOException {
            HttpResponseCache.install(file, maxSize);
        }
    }

}

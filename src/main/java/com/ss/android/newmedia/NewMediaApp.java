/*
 * Starts the application in whichever process it runs and wires the shared services that process
 * needs. onCreate sets up push first, then reads version, device id and channel data with
 * loadVersionInfo, then starts networking and AppLog, then branches on the process: the main
 * process starts async loading or installs plugins, and the message process hands off to its own
 * helpers. Channel and version fields are written once in loadVersionInfo and read by the getters,
 * AppLog and monitoring, so that step must run before them. Plugin install completion comes back
 * through onInstalled, and the async path later calls onAppReadyLatch and onAppReady.
 */
package com.ss.android.newmedia;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.common.monitor.MonitorContext;
import com.bytedance.article.common.monitor.MonitorLogger;
import com.bytedance.article.common.monitor.MonitorManager;
import com.bytedance.article.common.monitor.MonitorUtils;
import com.bytedance.article.common.network.CommonNetworkDepend;
import com.bytedance.article.plugin.inject.AccountPluginDepend;
import com.bytedance.article.plugin.inject.AppPluginDepend;
import com.bytedance.article.plugin.inject.CommonPluginDepend;
import com.bytedance.article.plugin.inject.EventPluginDepend;
import com.bytedance.article.plugin.inject.ImagePluginDepend;
import com.bytedance.article.plugin.inject.MediaPluginDepend;
import com.bytedance.article.plugin.inject.NetworkPluginDepend;
import com.bytedance.article.plugin.inject.WebPluginDepend;
import com.bytedance.common.plugin.faces.LiteConstants;
import com.bytedance.common.plugin.framework.model.ProcessType;
import com.bytedance.common.plugin.framework.util.PluginUtil;
import com.bytedance.common.plugin.interfaces.pushmanager.HttpMonitorServerWorker;
import com.bytedance.common.plugin.interfaces.pushmanager.IMessageContext;
import com.bytedance.common.plugin.interfaces.pushmanager.MessageConstants;
import com.bytedance.common.plugin.interfaces.pushmanager.classhandle.PushClassLoader;
import com.bytedance.common.plugin.interfaces.pushmanager.classhandle.PushClassTest;
import com.bytedance.common.plugin.interfaces.pushmanager.client.OpenUrlReceiverUtil;
import com.bytedance.common.plugin.interfaces.pushmanager.client.SsPushManager;
import com.bytedance.common.plugin.interfaces.wschannel.WsChannelManager;
import com.bytedance.common.utility.CommonParamsHolder;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.android.ManifestData;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.bytedance.framwork.core.monitor.MonitorCommon;
import com.bytedance.ttnet.TtnetInitializer;
import com.bytedance.ttnet.config.AppConfig;
import com.bytedance.ttnet.http.RequestInfo;
import com.bytedance.ttnet.utils.RequestParamUtils;
import com.bytedance.ttstat.StartupStat;
import com.squareup.picasso.Picasso;
import com.ss.android.AppDependService;
import com.ss.android.abtest.AbSettings;
import com.ss.android.account.AccountProcessHelper;
import com.ss.android.account.AccountSdk;
import com.ss.android.account.SpipeData;
import com.ss.android.account.model.SpipeCore;
import com.ss.android.analytics.UmengAgentLoader;
import com.ss.android.common.AppContext;
import com.bytedance.article.common.app.BaseApplication;
import com.ss.android.common.app.AppHooks;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.AppLogCustomParams;
import com.ss.android.common.applog.AsyncAppLogHelper;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.download.DownloadSettings;
import com.ss.android.common.location.LocationHelper;
import com.ss.android.common.stat.EventLogger;
import com.ss.android.common.thirdlib.ThirdLibManager;
import com.ss.android.common.util.AppPreferences;
import com.ss.android.common.util.MiscUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.PathUtils;
import com.ss.android.image.ImageConfig;
import com.ss.android.module.verify_applog.AppLogVerifier;
import com.ss.android.net.TtnetConfig;
import com.ss.android.newmedia.depend2.NetDependImpl;
import com.ss.android.newmedia.depend.cronet.CronetDependAdapter;
import com.ss.android.newmedia.download.DownloadDependImpl;
import com.ss.android.newmedia.download.DownloadEventHandler;
import com.ss.android.newmedia.feedback.FeedbackManager;
import com.ss.android.newmedia.inject.AdDependInjector;
import com.ss.android.newmedia.inject.BadgeDependInjector;
import com.ss.android.newmedia.inject.FeedDependInjector;
import com.ss.android.newmedia.inject.PushDependInjector;
import com.ss.android.newmedia.inject.ShareKeyInjector;
import com.ss.android.newmedia.inject.UgcDependInjector;
import com.ss.android.newmedia.message.MessageDependImpl;
import com.ss.android.newmedia.message.MessageManager;
import com.ss.android.newmedia.message.PushWindowDependImpl;
import com.ss.android.newmedia.plugin.PluginConfig;
import com.ss.android.newmedia.plugin.PluginInstaller;
import com.ss.android.newmedia.plugin.PluginUpdateDepend;
import com.ss.android.newmedia.transition.ActivityThreadHacker;
import com.ss.android.newmedia.transition.AppEventDelegate;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.newmedia.ws.WsChannelHelper;
import com.ss.android.perf.PerfTracer;
import com.ss.android.push.window.oppo.OppoPushWindowHelper;
import com.ss.android.sdk.SdkInitializer;
import com.ss.android.thirdlib.impl.ThirdLibDependImpl;
import com.ss.android.update.UpdateHelper;

import java.io.File;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 媒体版application基类
 */
public abstract class NewMediaApp extends BaseApplication implements MonitorContext, HttpMonitorServerWorker,
        IMessageContext, AppHooks.InitHook, AsyncAppLogHelper.InitCallback, PluginInstaller.InstallCallback {
    /**
     * Static so every instance in the process shares it; loadDeviceId fills it, and
     * loadVersionInfo replaces null with an empty string.
     */
    protected static String deviceId;
    protected final String appName;
    protected final String appIdentifier;
    protected final String appFlavor;
    protected final int aid;
    /**
     * Chooses between the two startup paths in onCreate; log level timing, the kill receiver and
     * the async load all depend on it.
     */
    public static boolean isMainApp = true;
    public static boolean skipPluginInstall = false;
    public static boolean isRemoteProcess = false;
    /**
     * Starts as "local" and is replaced only by a non-empty "meta_umeng_channel" preference in
     * loadVersionInfo.
     */
    protected String channel = "local";
    /**
     * Usually equals channel, but gains an "_suffix" read from the APK when resolveChannelFromApk
     * finds a valid one; AppLog and monitoring receive this value.
     */
    protected String tweakedChannel = null;
    protected String versionName;
    /**
     * -1 means not yet loaded; loadVersionInfo also treats 0 as missing and falls back to the
     * package version code or 1.
     */
    protected int versionCode = -1;
    protected int updateVersionCode = -1;
    protected int manifestVersionCode = -1;
    protected String manifestVersionName = "";
    /**
     * Created with a count of one in startAsyncLoad just before the async tasks are submitted, so
     * it exists by the time they run.
     */
    protected CountDownLatch resLoadLatch;
    protected final Handler mainHandler = new Handler();
    protected PerfTracer launchTracer = PerfTracer.create();
    protected PerfTracer initTracer = PerfTracer.create();

    protected NewMediaApp(String serviceName, String appKey, String channelDefault) {
        this(serviceName, appKey, channelDefault, 0);
    }

    protected NewMediaApp(String serviceName, String appKey, String channelDefault, int aid) {
        // Runs inside the constructor, before onCreate, so the plugin dependency is set before any
        // plugin install starts; a failure is printed and construction carries on.
        StartupStat.onConstructor(this);
        this.appName = serviceName;
        this.appIdentifier = appKey;
        this.appFlavor = channelDefault;
        this.aid = aid;
        try {
            PerfTracer.GLOBAL.record("NewMediaApp#Constructor#Depend#Before");
            PluginConfig.setPluginDepend(PluginUpdateDepend.getInstance((AppContext) this));
            PerfTracer.GLOBAL.record("NewMediaApp#Constructor#Depend#After");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the monitoring header from device data and adds the server device id only when AppLog
     * already has one. Monitoring is then started with that header, and debug mode is switched
     * off.
     */
    public static void reportHeaderInfo() {
        JSONObject header = new JSONObject();
        MonitorUtils.fillHeaderInfo(header, getInst().getApplicationContext());
        if (!StringUtils.isEmpty(AppLog.getServerDeviceId())) {
            try {
                header.put("device_id", AppLog.getServerDeviceId());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (header != null && header.length() > 0) {
            Logger.i("headerInfo", header.toString());
        }

        MonitorCommon.init(getInst().getApplicationContext(), header, new MonitorInitCallback());
        MonitorLogger.setDebugMode(false);
    }

    private ThreadPoolExecutor asyncLoadExecutor;

    /**
     * Sizes the pool from the CPU count: 4 or more cores give 3 threads, otherwise 2. Core and
     * maximum are equal and the queue is unbounded, so extra tasks wait in line instead of adding
     * threads. allowCoreThreadTimeOut lets even core threads exit after 5 idle seconds, so the
     * pool costs nothing once startup work is finished.
     */
    private void startAsyncLoad() {
        boolean asyncLoadRes = Runtime.getRuntime().availableProcessors() >= 4;
        int asyncCoreSize = asyncLoadRes ? 3 : 2;
        asyncLoadExecutor = new ThreadPoolExecutor(asyncCoreSize, asyncCoreSize, 5, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new AsyncLoadThreadFactory(this));
        asyncLoadExecutor.allowCoreThreadTimeOut(true);
        resLoadLatch = new CountDownLatch(1);
        LaunchMonitor.onAsyncLoadStart();
        asyncLoadExecutor.submit(new MainProcessInitTask(this));
        asyncLoadExecutor.submit(new RefreshMessagesParser(this));

        Logger.i("AsyncLoad", "asyncLoadRes = " + asyncLoadRes);
    }

    /**
     * Releases anything blocked on MessageManager's ready latch first, then starts the thread that
     * continues app-ready work.
     */
    protected void onAppReadyLatch() {
        MessageManager.sAppReadyLatch.countDown();
        new AppReadyThread(this).start();
    }

    /**
     * Second-stage setup for the main process: networking and SDK modules first, then crash,
     * download, dialog, permission and location dependencies. The injectors run after that inside
     * one catch, so if one throws, the rest of that group is skipped, but the websocket channel
     * injection below still runs.
     */
    protected void onAppReady() {
        initTtnet();
        initSdkModules();
        initTracer.record("NewMediaApp#initSettingObserver");
        AppConfig.getInstance(this);

        initTracer.record("NewMediaApp#AppConfig.getInstance");

        initCrashReporter();

        initTracer.record("NewMediaApp#initThirdLib");

        initDownloadConfig();
        initDialogAndPermission();
        initTracer.record("NewMediaApp#initDownload");

        initLocationService();

        initTracer.record("NewMediaApp#messageRegister");
        try {
            BadgeDependInjector.inject();
            FeedDependInjector.inject();
            AdDependInjector.inject();
            UgcDependInjector.inject();
        } catch (Throwable throwable) {
        }

        initTracer.record("NewMediaApp#inject");
        WsChannelManager.getInstance().wschannelInject();
        WsChannelHelper.getInstance().onInjected();
        initTracer.record("NewMediaApp#WsChannelManager#inject");
    }

    public static boolean initialized = false;

    /**
     * initialized turns true once initPluginDepends returns; that method catches its own failures,
     * so the flag does not mean every injector succeeded.
     */
    public void setPushProcess(boolean isPush) {
        try {
            initPluginDepends();
            initialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * All injectors share one try, so a throw from any of them skips every later one in this list;
     * order matters if a later depend relies on an earlier one.
     */
    public void initPluginDepends() {
        try {
            PushDependInjector.inject();
            AccountPluginDepend.getInstance().inject();
            UmengAgentLoader.loadAgent();
            ShareKeyInjector.inject(this, "YOUR_APP_KEY");
            AppPluginDepend.getInstance().inject();
            WebPluginDepend.getInstance().inject();
            MediaPluginDepend.getInstance().inject();
            EventPluginDepend.getInstance().inject();
            CommonPluginDepend.getInstance().inject();
            ImagePluginDepend.getInstance().inject();
            NetworkPluginDepend.getInstance().inject();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The message dependency must be set before the push manager initialises, because the push
     * manager is initialised with this app as its message context.
     */
    private void initPush() {
        MessageConstants.setIMessageDepend(MessageDependImpl.getInstance());
        SsPushManager.inst().initPushOnApplication(this, this);
        OpenUrlReceiverUtil.setHttpMonitorServerWorker(this);
    }

    private void initLocationService() {
        LocationHelper.setDepend(new LocationDependImpl(this));
        LocationHelper.init(getApplicationContext());
    }

    private void initDownloadConfig() {
        DownloadSettings.setConfigKey("misc_config");
        DownloadSettings.setDownloadDepend(DownloadDependImpl.getInstance(this));
        DownloadSettings.setEventHandler(new DownloadEventHandler(this));
    }

    /**
     * Needs tweakedChannel and aid, so loadVersionInfo must have run first. The main process gets
     * the session, install, activity, state, report, exit and update hooks plus the log domains;
     * every other process only gets the sub-process setup.
     */
    private void initAppLog() {
        AppLog.preInit();

        AppLog.setChannel(tweakedChannel);
        AppLog.setAppId(aid);

        AppLog.setAppContext((AppContext) this);
        // Attaches a system account only when one matching this app is found; with no match AppLog
        // gets no account.
        Account account = findLocalAccount();
        if (account != null) {
            AppLog.setAccount(this, account);
        }
        AppLog.addConfigUpdateListener(new AppLogConfigListener(this));
        // A failing preference read is ignored, so AppLog and monitoring are then left without a
        // release build value.
        try {
            AppPreferences appPreferences = AppPreferences.getInstance(this);
            String releaseBuild = appPreferences.getString("release_build", "");
            AppLog.setReleaseBuild(releaseBuild);
            MonitorUtils.setReleaseBuild(releaseBuild);
        } catch (Exception e) {
        }
        try {
            AppLog.setCustomParams(AppLogCustomParams.getInstance());
        } catch (Exception e) {
        }
        if (PathUtils.isMainProcess(this)) {
            AppLog.addSessionCallback(MessageManager.getInstance().getSessionCallback());
            ApkInstallUtils.register(this);
            AppHooks.setInitHook(this);
            AppEventDelegate appEventDelegate = AppEventDelegate.instance;
            initAppLogDomains();
            AppHooks.setActivityHook(appEventDelegate);
            AppHooks.setAppStateHook(appEventDelegate);
            AppHooks.setReportHook(appEventDelegate);
            AppHooks.setExitHook(appEventDelegate);
            UpdateHelper.setDepend(this, appEventDelegate);
            AppLog.setSessionHook(appEventDelegate);
            AppLog.setEventHook(appEventDelegate);
        } else {
            AppLog.setupForSubProcess(this);
        }
    }

    /**
     * @return 如果没找到账号，返回null
     */
    final Account findLocalAccount() {
        // Returns the first account of this package's type whose name equals the application
        // label. If the label resource cannot be read, getString throws, and the catch returns
        // null.
        Account account = null;
        try {
            android.accounts.AccountManager am = AccountManager.get(this);
            String packageName = this.getPackageName();
            String appName = this.getString(this.getApplicationInfo().labelRes);
            if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(packageName)) {
                // Retrieves accounts whose type is the package name
                Account[] applicationAccounts = am.getAccountsByType(packageName);
                for (Account acc : applicationAccounts) {
                    if (acc != null && appName.equals(acc.name)) {
                        account = acc;
                        break;
                    }
                }
            }
        } catch (Throwable th) {
            Logger.w("error to get account");
            th.printStackTrace();
        }
        return account;
    }

    /**
     * Sets the three AppLog hosts, a device id listener, and registers the app dependency service;
     * initAppLog calls it only in the main process.
     */
    private void initAppLogDomains() {
        // 初始化AppLog
        AppLog.setLogHost("log.appserver.example");
        AppLog.setMonitorHost("mon.appserver.example");
        AppLog.setInstallHost("ib.appserver.example");

        AppLog.addDeviceIdListener(new AppLogDeviceIdListener(this));

        ServiceManager.registerService(AppDependService.class, new AppDependServiceImpl(this));
    }

    protected boolean isRunningInDebug() {
        return false;
    }

    /**
     * When not in debug, a file named debug.flag in the app's external cache directory still turns
     * on verbose logging; any failure to build or check the path keeps normal logging.
     */
    private void initLogLevel() {
        boolean isLocalTest = isRunningInDebug();

        if (!isLocalTest) {
            try {
                String app_name = getPackageName();
                final String dirPath = Environment.getExternalStorageDirectory()
                    .getPath() + "/Android/data/" + app_name + "/cache/";

                File file = new File(dirPath + "debug.flag");
                isLocalTest = file.exists();
            } catch (Exception e) {
                isLocalTest = false;
            }
        }

        if (isLocalTest) {
            Logger.setLogLevel(2);
            LiteConstants.setLogLevel(Log.VERBOSE);
        }
    }

    /**
     * 加载device_id和版本信息
     */
    private void loadVersionInfo() {
        // Runs first so that deviceId is already loaded when the null check further down replaces
        // a missing value with an empty string.
        loadDeviceId();

        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Manifest metadata takes priority over the package info; if it is absent or empty,
            // the package's versionName is used.
            versionName = ManifestData.getString(this.getApplicationContext(), "SS_VERSION_NAME");
        } catch (Exception e) {

        }
        if (StringUtils.isEmpty(versionName) && pi != null) {
            versionName = pi.versionName;
        }

        try {
            versionCode = ManifestData.getInt(this.getApplicationContext(), "SS_VERSION_CODE");
        } catch (Exception e) {

        }
        // The fallback is 1 when the package info could not be read, so versionCode is never left
        // at -1 or 0 here.
        if (versionCode == -1 || versionCode == 0) {
            versionCode = (pi != null ? pi.versionCode : 1);
        }

        try {
            updateVersionCode = ManifestData.getInt(this.getApplicationContext(), "UPDATE_VERSION_CODE");
        } catch (Exception e) {

        }

        if (pi != null) {
            manifestVersionCode = pi.versionCode;
            manifestVersionName = pi.versionName;
        }

        if (deviceId == null) {
            deviceId = "";
        }

        if (versionName == null) {
            versionName = "-1";
        }

        String tempChannel = null;
        try {
            tempChannel = AppPreferences.getInstance(this).getString("meta_umeng_channel", "");
        } catch (Exception e) {

        }
        if (tempChannel != null && tempChannel.length() > 0) {
            channel = tempChannel;
        }

        // Set before the suffix check so tweakedChannel equals channel unless
        // resolveChannelFromApk finds a valid suffix.
        tweakedChannel = channel;

        if ("2345".equals(channel)) {
            resolveChannelFromApk();
        }

        // Only non-main processes set the user agent here.
        if (!PathUtils.isMainProcess(this)) {
            TtnetInitializer.setUserAgent(buildUserAgent());
        }

        NetworkInfoUtils.init(this);

        CommonParamsHolder.setDepend(new CommonNetworkDepend());
        UmengAgentLoader.log(tweakedChannel);

        MonitorUtils.setAid(aid);
        MonitorUtils.setChannel(tweakedChannel);

        // updateVersionCode carries one extra trailing digit, so dividing by 10 gives a comparable
        // code: 6803 becomes 680, and if 680 beats the manifest code the name becomes "6.8.0".
        // Java division truncates, so the default -1 gives 0, which only wins when the package
        // info was missing.
        int apkVersion = updateVersionCode / 10;
        if (apkVersion > manifestVersionCode) {
            manifestVersionName = formatVersion(apkVersion, manifestVersionName);
            manifestVersionCode = apkVersion;
        }

        EventLogger.setVersion(manifestVersionName, manifestVersionCode);
    }

    /**
     * Only the first entry whose name starts with "META-INF/channel_" is used. split("_", 4) on
     * "META-INF/channel_a_b_c" gives ["META-INF/channel", "a", "b", "c"], so the suffix is "b"; a
     * name with just one underscore yields fewer than three parts and no suffix.
     */
    private void resolveChannelFromApk() {
        // 从apk中META-INF/channel_开头的文件名读取渠道后缀
        String channelSuffix = null;
        ZipFile zipFile = null;
        try {
            String sourcePath = getApplicationInfo().sourceDir;
            zipFile = new ZipFile(sourcePath);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = PathUtils.sanitizeEntryName(entry.getName());
                if (entryName.startsWith("META-INF/channel_")) {
                    String[] nodes = entryName.split("_", 4);
                    if (nodes != null && nodes.length >= 3) {
                        channelSuffix = nodes[2];
                    }
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the APK file handle even when reading the entries fails
            // partway.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        // The suffix must be 1 to 49 characters of ASCII letters, digits or '-'. For example,
        // "x7-b" turns channel "c" into "c_x7-b", while any other character leaves tweakedChannel
        // unchanged.
        if (channelSuffix != null && channelSuffix.length() > 0 && channelSuffix.length() < 50) {
            boolean valid = true;
            int len = channelSuffix.length();
            for (int i = 0; i < len; i++) {
                char ch = channelSuffix.charAt(i);
                if (!((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')
                        || (ch >= '0' && ch <= '9') || (ch == '-'))) {
                    valid = false;
                    break;
                }
            }

            if (valid) {
                tweakedChannel = channel + "_" + channelSuffix;
            }
        }
    }

    /**
     * Writes each decimal digit as its own dot-separated part, working from the lowest digit and
     * inserting at the front. 680 becomes "0", then "8.0", then "6.8.0". An input of 0 skips the
     * loop and returns an empty string.
     */
    String formatVersion(int apkVersion, String defVersion) {
        try {
            StringBuilder sb = new StringBuilder();
            while (apkVersion > 0) {
                int diff = apkVersion % 10;
                apkVersion /= 10;
                sb.insert(0, diff);
                if (apkVersion > 0) {
                    sb.insert(0, ".");
                }
            }
            return sb.toString();
        } catch (Throwable th) {
            return defVersion;
        }
    }

    /**
     * 初始化sdk module
     */
    private void initSdkModules() {
        // Calling each getter or init here creates these singletons up front, before later steps
        // use them.
        MessageManager.getInstance();
        FeedbackManager.ensureInit();
        MonitorManager.init();
        AccountSdk.init();
        SdkInitializer.init();
        WsChannelHelper.getInstance();
    }

    /**
     * The default string survives only if reading the property throws. Otherwise the system
     * http.agent value is used, and " NewsArticle/<version>" is appended when both it and the
     * version are non-empty; for example, agent "A" with version "6.8.0" gives "A
     * NewsArticle/6.8.0".
     */
    private String buildUserAgent() {
        String ua = "NewsArticle/xxx";
        try {
            ua = System.getProperty("http.agent");
            if (!StringUtils.isEmpty(ua)) {
                String version = getVersion();
                if (!StringUtils.isEmpty(version)) {
                    ua = ua + " " + "NewsArticle" + "/" + version;
                }
            }
        } catch (Throwable t) {
            // ignore
        }
        return ua;
    }

    /**
     * 注册结束应用的Receiver
     */
    protected void registerKillReceiver() {
        // Registered only when isMainApp is false; any registration failure is logged rather than
        // thrown, so startup goes on without the receiver.
        KillAppReceiver killReceiver = new KillAppReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ss.android.newmedia.killApplication");
        try {
            this.registerReceiver(killReceiver, filter);
        } catch (Throwable th) {
            Logger.logThrowable(th);
        }
    }

    private class KillAppReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast alone does nothing; setFlags must have set killRequested first, and
            // the kill work is then posted to the main thread.
            if (killRequested) {
                mainHandler.post(new KillAppTask(this));
            }
        }
    }

    static boolean killRequested = false;

    /**
     * Sets both static flags at once. splashShown is later read by migrateSettings, and
     * killRequested by the kill receiver.
     */
    public static void setFlags(boolean showSplashPage, boolean killRequest) {
        splashShown = showSplashPage;
        killRequested = killRequest;
    }

    private volatile SharedPreferences appSettings;

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first read see a fully
     * published instance, and the lock makes sure only one thread creates it.
     */
    protected SharedPreferences getAppSettings() {
        if (appSettings == null) {
            synchronized (this) {
                if (appSettings == null) {
                    appSettings = getSharedPreferences("app_setting", MODE_PRIVATE);
                }
            }
        }
        return appSettings;
    }

    private void initAppLogVerifier() {
        // The event parameter check is set up only in debug mode, keyed by this app's aid.
        if (MiscUtils.isDebugMode()) {
            // debug模式下检查埋点参数
            AppLogVerifier.getInstance().initForUser(this, String.valueOf(aid), "");
        }
    }

    private void initDialogAndPermission() {
        AlertDialogs.setDepend(new DialogDependImpl(this));
        PermissionManager.setDepend(new PermissionDependImpl(this));
    }

    private void initGaode() {
        PerfTracer.GLOBAL.record("NewMediaApp#initGaode#Start");
        // 高德相关初始化
        int asynchronous = 0;
        try {
            asynchronous = getSharedPreferences("app_setting", Context.MODE_PRIVATE).getInt(
                    "location_gaode_asynchronous_switch", 1);
        } catch (Throwable th) {

        }
        if (asynchronous == 0) {
            LocationHelper.init(this);
        } else {
            new GaodeInitThread(this).start();
        }
        PerfTracer.GLOBAL.record("NewMediaApp#initGaode#End");
    }

    protected void initAdSdk() {
        // AbSettings gets the last cached version code before init, so it can compare it with the
        // current version.
        AbSettings.setLastVersionCode(MediaAppData.getInstance().getLastVersionCodeCached());
        AbSettings.init(this);

        if (isMainApp) {
            initGaode();
        }
    }

    @Override
    public int getAid() {
        return aid;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getTweakedChannel() {
        // Falls back to channel when tweakedChannel is still null, which is the case before
        // loadVersionInfo runs.
        return tweakedChannel != null ? tweakedChannel : channel;
    }

    @Override
    public String getVersion() {
        return versionName;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public long getExtraFlags() {
        return 0;
    }

    @Override
    public String getExtraVersion() {
        return null;
    }

    @Override
    public String getExtraGroup() {
        return null;
    }

    @Override
    public String getExtraFeature() {
        return null;
    }

    @Override
    public String getWeixinAppId() {
        return getString(R.string.weixin_app_id);
    }

    @Override
    public String getAppFlavor() {
        return appFlavor;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public int getAppVersionCode() {
        return versionCode;
    }

    @Override
    public int getUpdateVersion() {
        return updateVersionCode;
    }

    @Override
    public int getManifestVersion() {
        return manifestVersionCode;
    }

    @Override
    public String getAppDeviceId() {
        return deviceId;
    }

    @Override
    public int getUpdateVersionCode() {
        return updateVersionCode;
    }

    @Override
    public int getManifestVersionCode() {
        return manifestVersionCode;
    }

    @Override
    public String getManifestVersionName() {
        return manifestVersionName;
    }

    @Override
    public void handleOpenUrl(String url) {
        // Each non-empty URL is logged as an event and then opened on the main thread through the
        // handler; an empty or null URL is only written to the debug log.
        Log.d("LocalHttpd", "handleOpenUrl() called with: openUrl = [" + url + "]");
        if (!TextUtils.isEmpty(url)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", url);
                EventLogger.onEvent(this, "local_http_server", "handle_open_url", -1, -1, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainHandler.post(new OpenUrlRunnable(this, url));
        }
    }

    /**
     * 调整AsyncTask线程池的核心线程数和最大线程数
     */
    void limitThreadPool() {
        // Caps the shared AsyncTask pool at 3 core and 5 maximum threads when it is a
        // ThreadPoolExecutor. Any throw is printed, so startup is not stopped.
        try {
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            if (executor instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor poolExecutor = (ThreadPoolExecutor) executor;
                poolExecutor.setCorePoolSize(3);
                poolExecutor.setMaximumPoolSize(5);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        PerfTracer.GLOBAL.record("NewMediaApp#onCreate");
        // The push process suffix must be set before PathUtils is asked about the process type
        // just below.
        PathUtils.setPushProcessSuffix(":pushservice");

        limitThreadPool();

        StartupStat.onCreateStart(this);

        boolean isMainProcess = PathUtils.isMainProcess(this);

        String processName = PathUtils.getCurProcessName(getApplicationContext());

        // Push is set up in every process before the process branches, so push callbacks work even
        // in processes that skip the rest of startup.
        initPush();

        if (isMainProcess) {
            setPushProcess(false);
            OppoPushWindowHelper.init(this, new PushWindowDependImpl());
        } else if (processName.endsWith(":pushservice") || processName.endsWith(":push")
                        || processName.endsWith(":remote") || processName.endsWith(":ad")
                        || processName.endsWith(":ws")) {
            setPushProcess(true);
        }
        sApp = this;
        // The main app sets its log level before super.onCreate. Other builds register the kill
        // receiver here and set the log level after AppLog is configured.
        if (isMainApp) {
            initLogLevel();
        } else {
            registerKillReceiver();
        }

        PerfTracer.GLOBAL.record("NewMediaApp#superOnCreateStart");

        StartupStat.onSuperCreateStart(this, isMainProcess);

        super.onCreate();
        PerfTracer.GLOBAL.record("NewMediaApp#superOnCreateEnd");

        StartupStat.onSuperCreateEnd(this, isMainProcess);

        // Turns off HTTP keep-alive for HttpURLConnection across the whole process.
        System.setProperty("http.keepAlive", "false");
        if (Logger.debug()) {
            Logger.d("Process", " pid = " + String.valueOf(Process.myPid()) + " "
                    + processName);
        }
        // Must come before initTtnet and initAppLog, which read the version, channel and
        // tweakedChannel values it fills.
        loadVersionInfo();
        initAppLogVerifier();
        PerfTracer.GLOBAL.record("NewMediaApp#initDeviceIdAndVersionInfo");

        SpipeData.init(this);
        PerfTracer.GLOBAL.record("NewMediaApp#SpipeData.init");
        initTtnet();
        PerfTracer.GLOBAL.record("NewMediaApp#initTtnet");

        SpipeCore.setAppId(appIdentifier);

        initAppLog();

        if (!isMainApp) {
            initLogLevel();
        }

        PerfTracer.GLOBAL.record("NewMediaApp#configAppLog");

        // Async loading starts only in the main process of the main app; in other cases the work
        // is done inline further down.
        if (isMainApp && isMainProcess) {
            startAsyncLoad();
        }

        PerfTracer.GLOBAL.record("NewMediaApp#asyncInitInMainProcess");

        // Worker processes install their plugin set here, while the main process installs later in
        // its own branch.
        if (!isMainProcess && PluginUtil.isWorkProcess(processName)) {
            PluginInstaller.installPlugins(this, ProcessType.WORK, this);
        }

        PerfTracer.GLOBAL.record("NewMediaApp#installPlugins");

        ActivityThreadHacker.tryHack();

        PerfTracer.GLOBAL.record("NewMediaApp#tryHackActivityThreadH");

        // The message process gets only account and AppLog helpers; every other non-main process
        // stops here without further setup.
        if (PathUtils.isMessageProcess(this)) {
            if (Logger.debug()) {
                Logger.d("MessageProcess", processName + " start");
            }

            AccountProcessHelper.initInMessageProcess(this);
            AsyncAppLogHelper.setCallback((AsyncAppLogHelper.InitCallback) this);
        } else {
            PerfTracer.GLOBAL.record("NewMediaApp#isMessageProcess");

            if (!isMainProcess) {
                if (Logger.debug()) {
                    Logger.d("Process", processName + " no need to init");
                }
            } else {
                MonitorUtils.init(this);
                PerfTracer.GLOBAL.record("NewMediaApp#setiMonitorHeaderInfo");

                PerfTracer.GLOBAL.record("NewMediaApp#SpipeCore");
                if (isMainApp) {
                    // When skipPluginInstall is set, no plugins are installed, and the push class
                    // loader is patched instead so push classes can still be found.
                    if (!skipPluginInstall) {
                        initSdkModules();
                        PluginInstaller.installPlugins(this, ProcessType.MAIN, this);
                    } else {
                        PushClassLoader.hackClassLoader(getContext());
                    }

                    MessageManager.getInstance().onLogConfigUpdate();

                    PerfTracer.GLOBAL.record("NewMediaApp#onLogConfigUpdate");
                } else {
                    // Without async loading, the setup done by onAppReady in the main app is
                    // repeated inline here: SDK modules, plugins, message manager, crash,
                    // download, dialog, permission, location and injectors.
                    initSdkModules();
                    PluginInstaller.installPlugins(this, ProcessType.MAIN, this);
                    try {
                        MessageManager.getInstance();
                        MessageManager.initInProcess(this.getApplicationContext());
                    } catch (Exception e) {
                    }
                    initCrashReporter();
                    initDownloadConfig();
                    initDialogAndPermission();

                    int asynchronous = 0;
                    // Same switch as in initGaode: if the read fails the value stays 0 and
                    // location is set up synchronously; otherwise a thread does it.
                    try {
                        asynchronous = getSharedPreferences("app_setting", Context.MODE_PRIVATE)
                                               .getInt("location_gaode_asynchronous_switch", 1);
                    } catch (Throwable th) {

                    }
                    if (asynchronous == 0) {
                        LocationHelper.init(this);
                    } else {
                        new LocationInitThread(this).start();
                    }

                    migrateSettings();
                    new AsyncInitThread(this, "Application-AsyncInit").start();

                    MessageManager.getInstance().onLogConfigUpdate();

                    try {
                        BadgeDependInjector.inject();
                        PushDependInjector.inject();
                        FeedDependInjector.inject();
                        AdDependInjector.inject();
                        UgcDependInjector.inject();

                    } catch (Throwable ex) {
                    }

                    AccountProcessHelper.initInMainProcess(this);
                    StartupStat.onCreateEnd(this);
                }
                StartupStat.onCreateEnd(this);

                PerfTracer.GLOBAL.record("NewMediaApp#onCreateEnd");
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.d("Application", "onLowMemory");
        MonitorLogger.logStatus("on_low_mem", 0, null);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.d("Application", "onTrimMemory level-" + level);
        // Only the main process logs trim events to monitoring and considers the image cache.
        if (PathUtils.isMainProcess(this)) {
            MonitorLogger.logStatus("on_trim_mem", level, null);
            if (ImageConfig.isPicassoEnabled()) {
                int impactLevel = 100;
                int targetSize = 4;
                if (BaseAppData.hasInstance() && BaseAppData.getInstance2().isImageCacheTrimEnabled()) {
                    if (level <= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
                        targetSize = 1;
                    } else if (level <= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                        targetSize = 2;
                    } else if (level > ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                        targetSize = 100;
                    }
                    Picasso.with(this); // Picasso 2.5.2 has no call to trim its cache to targetSize
                } else {
                    if (level <= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                        impactLevel = 4;
                    } else if (level <= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                        impactLevel = 8;
                    }
                    Picasso.with(this); // nor one to trim by impactLevel
                }
            }
        }
    }

    @Override
    public void onInstalled() throws Throwable {
        if (Logger.debug()) {
            Logger.d("Plugin", "onPluginInstallFinished process" + PathUtils.getCurProcessName(this));
        }
        try {
            // The network adapter is registered only when that plugin is present; a failure here
            // is printed and does not stop the checks below.
            if (PluginInstaller.isCronetInstalled()) {
                CronetDependAdapter.registerAdapter();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        try {
            if (PluginInstaller.isLiteInstalled()) {
                if (!PathUtils.isMainProcess(this)) {// 非主进程
                    String process = PathUtils.getCurProcessName(this);
                    // A name ending in "pushservice" does not end in "push", so each push process
                    // takes exactly one of the two branches. If push setup or the class check
                    // fails in either branch, the process kills itself.
                    if (process != null && (process.endsWith("push")
                                                    || process.endsWith("pushservice"))) {
                        if (process.endsWith("push")) {
                            try {
                                SsPushManager.inst().initPushOnApplication(this, this);
                                PushClassTest.testPushClass();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                Process.killProcess(Process.myPid());
                            }
                        } else if (process.endsWith("pushservice")) {
                            try {
                                SsPushManager.inst().initPushOnApplication(this, this);
                                PushClassTest.testPushServiceClass();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                Process.killProcess(Process.myPid());
                            }
                        }
                    }
                } else {
                    // If the main-process class check throws, the push class loader is patched
                    // before push initialises, so push can still load its classes.
                    try {
                        PushClassTest.testMainClass();
                    } catch (Throwable throwable) {
                        PushClassLoader.hackClassLoader(this);
                    }

                    SsPushManager.inst().initPushOnApplication(this, this);
                    initLocationService();
                    MessageManager.getInstance().onLitePluginReady(new boolean[]{true});

                    // Install results are reported for three plugin ids once the lite plugin is
                    // ready in the main process.
                    PluginInstaller.reportInstallResult(this, "com.bytedance.common.plugin.lite");
                    PluginInstaller.reportInstallResult(this, "com.bytedance.common.plugin.cronet");
                    PluginInstaller.reportInstallResult(this, "com.bytedance.common.plugin.wschannel");
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // Rethrown after printing so the installer that called this callback also sees the
            // failure.
            throw th;
        }
    }

    protected void migrateSettings() {
        try {
            // Clears the legacy flag only when settings are not yet migrated and legacy settings
            // exist. If the splash was not shown, as set through setFlags, the splash is disabled.
            if (!BaseAppData.isSettingsMigrated(getApplicationContext())
                        && BaseAppData.hasLegacySettings(getApplicationContext())) {
                BaseAppData.setHasLegacySettings(getApplicationContext(), false);
            }
            if (!splashShown) {
                BaseAppData.setSplashDisabled(getApplicationContext(), true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both hooks are created with the instance, so initTtnet can pass the same pair every time it
     * runs.
     */
    private final NetworkParams.MonitorProcessHook<RequestInfo> ttnetCallback = new TtnetMonitorCallback(this);

    private final NetworkParams.ApiProcessHook<RequestInfo> ttnetListener = new TtnetApiListener(this);

    void initTtnet() {
        // TTNet 上接口
        try {
            // If setting the dependency throws, the error is printed and TTNet still initialises
            // with the hooks and config below.
            TtnetInitializer.setTtnetDepend(NetDependImpl.getInstance());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        TtnetInitializer.init(this, ttnetCallback, ttnetListener, TtnetConfig.getConfig(),
                true);
    }

    public void initCrashReporter() {
        try {
            ThirdLibManager.setDepend(new ThirdLibDependImpl());
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 获得设备信息
     */
    public void loadDeviceId() {
        try {
            // Throws without phone permission or telephony support; the catch leaves deviceId
            // unchanged, and loadVersionInfo turns a null into an empty string.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            // ignore
        }
    }

    static void fillTimingInfo(RequestInfo timing, JSONObject reqbody) {
        // Does nothing if either argument is null. Otherwise it copies the request timing fields
        // into the body, writing trace_cache as an empty string when it is null.
        if (timing != null && reqbody != null) {
            try {
                reqbody.put("requestStart", timing.requestStart);
                reqbody.put("responseBack", timing.responseBack);
                reqbody.put("completeReadResponse", timing.completeReadResponse);
                reqbody.put("requestEnd", timing.requestEnd);
                reqbody.put("recycleCount", timing.recycleCount);
                reqbody.put("timing_dns", timing.dnsTime);
                reqbody.put("timing_connect", timing.connectTime);
                reqbody.put("timing_ssl", timing.sslTime);
                reqbody.put("timing_send", timing.sendTime);
                reqbody.put("timing_waiting", timing.waitingTime);
                reqbody.put("timing_receive", timing.receiveTime);
                reqbody.put("timing_total", timing.totalTime);
                reqbody.put("timing_isSocketReused", timing.isSocketReused);
                reqbody.put("timing_totalSendBytes", timing.totalSendBytes);
                reqbody.put("timing_totalReceivedBytes", timing.totalReceivedBytes);
                reqbody.put("timing_remoteIP", timing.remoteIp);
                if (timing.traceCache != null) {
                    reqbody.put("trace_cache", timing.traceCache);
                } else {
                    reqbody.put("trace_cache", "");
                }
                reqbody.put("download", timing.downloadInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean splashShown = true;

    @Override
    public void getSSIDs(Context context, Map<String, String> map) {
        if (Logger.debug()) {
            Logger.d("NetUtil", "getSSIDs");
        }
        RequestParamUtils.getSSIDs(context, map);
    }

    @Override
    public void tryInit(Context context) {
        if (Logger.debug()) {
            Logger.d("Non-MessageProcess", "BaseAppData.inst().tryInit");
        }
        BaseAppData.getInstance2().onAppStart(context);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        if (Logger.debug()) {
            Logger.d("AdService", "openOrCreateDatabase name = " + name);
        }

        String process = PathUtils.getCurProcessName(this);
        // In an ":ad" process on versions before KitKat, database names gain an "ad_" prefix, so
        // "x.db" opens "ad_x.db" and does not share the file other processes open as "x.db".
        if (!StringUtils.isEmpty(process) && !StringUtils.isEmpty(name) && process.endsWith(":ad") && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            name = "ad_" + name;
            if (Logger.debug()) {
                Logger.d("AdService", "openOrCreateDatabase new name = " + name);
            }
        }
        return super.openOrCreateDatabase(name, mode, factory);
    }

}

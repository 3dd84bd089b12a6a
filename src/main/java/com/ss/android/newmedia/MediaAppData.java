/*
 * Holds the app-wide settings state of a media app: loadSettings reads dozens of values from the
 * "app_setting" SharedPreferences into fields, applySettings later merges server settings
 * delivered by SettingsFetchThread, and saveSettings writes everything back through one editor.
 * Background threads for the settings fetch, the user-settings upload and the white-list download
 * report back as messages to a main-looper CallbackHandler, and handleMsg clears the matching
 * in-flight flag and applies the result. The class also keeps a static network-permission state,
 * adds up foreground time per paused activity, and queues locally changed settings for upload.
 * AppSettingsObserver instances take part in each load, save, apply and foreground step, so their
 * extra keys share the same preference file. applySettings detects changes against whatever the
 * fields hold, and those are the field defaults until loadSettings has run.
 */
package com.ss.android.newmedia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.article.common.upgrade.VersionUpgradeHelper;
import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.newmedia.wschannel.WsAppManager;
import com.bytedance.common.plugin.interfaces.pushmanager.PushSettingManager;
import com.bytedance.common.plugin.interfaces.pushmanager.client.SsRedbadgeManager;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.TaskExecutor;
import com.bytedance.common.utility.collection.CallbackHandler;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.common.utility.prefs.SharedPrefsEditorCompat;
import com.bytedance.frameworks.runtime.decouplingframework.ObserverManager;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.ss.android.AppSettingsObserver;
import com.ss.android.HostProvider;
import com.ss.android.common.AppContext;
import com.ss.android.common.analytics.EventLogger;
import com.ss.android.common.analytics.EventTracker;
import com.ss.android.common.app.AbsActivity;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.app.AppHooks;
import com.ss.android.common.app.WebViewTweaker;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.AppLogConfig;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.common.util.IdCache;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.growth.prefs.GrowthPrefs;
import com.ss.android.item.ItemHolder;
import com.ss.android.messagebus.EventBus;
import com.ss.android.model.Article;
import com.ss.android.model.ItemAction;
import com.ss.android.model.ItemType;
import com.ss.android.model.MediaItem;
import com.ss.android.newmedia.task.SettingsFetchThread;
import com.ss.android.newmedia.task.UserSettingsSendThread;
import com.ss.android.newmedia.task.WhiteListDownloadThread;
import com.ss.android.newmedia.transition.InputMethodLeakFixer;
import com.ss.android.theme.NightMode;
import com.ss.android.usergrowth.ApkTrackReader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract base of the app-data singleton; it receives lifecycle, activity and settings hooks from
 * AppHooks, AppLog config updates, and messages from its own uiHandler, while subclasses supply
 * interceptActivityPause and may override findItem and the other no-op hooks.
 */
public abstract class MediaAppData implements CallbackHandler.MessageCallback, HostProvider, AppHooks.LifecycleHook,
        AppHooks.ActivityHook, AppHooks.SettingsHook, AppLog.ConfigUpdateListener {

    private static final String TAG = "MediaAppData";

    /**
     * Supplies versionCode and appContext in the constructor; getAppConfig throws when it is null.
     */
    protected final AppContext appConfig;

    protected static PorterDuffColorFilter colorFilter;
    /**
     * Set only through setFeatureToggles, which maps its seven positional arguments onto these
     * seven statics in declaration order.
     */
    protected static boolean featureToggleOne = false;
    /**
     * When true, isNetworkAllowed reads the persisted "allow_network" value (default 0, so network
     * is denied until allowed); when false the app is treated as allowed.
     */
    protected static boolean storedNetworkSettingEnabled = false;

    protected static boolean confirmPushEnabled = false;
    protected static boolean selectCheckboxEnabled = false;
    protected static boolean selectCheckboxDefault = false;
    protected static boolean featureToggleSix = false;
    protected static boolean featureToggleSeven = true;
    /**
     * Told the hotfix switch after each applySettings run; notifyUpdateListener does nothing while
     * it is null.
     */
    private static AppHooks.HotfixSwitchListener updateListener;

    /**
     * Cached network permission shared by the static synchronized methods: -1 means not yet
     * resolved, 0 denied, 1 allowed.
     */
    private static int allowNetworkState = -1;

    private static boolean accessedContactDefault = false;

    /**
     * Filled lazily by getInstance; the constructor does not set it.
     */
    protected static MediaAppData instance;

    /**
     * Bound to the main looper, so the worker threads started here post their results to handleMsg
     * on the main thread.
     */
    protected CallbackHandler uiHandler;

    private SharedPreferences appSettingPrefs;

    /**
     * Last successful settings fetch result; getJsonConfig exposes its appSettings and returns
     * null before the first success.
     */
    private SettingsFetchThread.Result settingsData;

    /**
     * Weak so a paused or destroyed activity is not kept alive; onActivityPaused clears it after
     * using it to check which activity is leaving.
     */
    public WeakReference<Activity> currentActivity;

    /**
     * Both totals are in seconds, incremented by onActivityPaused.
     */
    public long totalForegroundTime = 0;

    public long sessionDuration = 0;

    /**
     * Millisecond timestamps; volatile so reads from other threads see the latest value.
     */
    public volatile long activityStartTime = 0;
    public volatile long lastPauseTime = 0;

    /**
     * isInsideDownloadManagerAllowed reads its setting while holding this lock.
     */
    protected final Object settingsLock = new Object();

    /**
     * Set by onAppStart after the first full initialization so analytics and
     * MediaAppHelper.onAppInit run once per instance.
     */
    protected boolean initialized = false;

    /**
     * 待触发的用户激活
     */
    protected boolean pendingFirstActivate = false;

    /**
     * Overwritten on every applySettings run with a default of 0; it is neither persisted nor
     * counted as a change.
     */
    protected int reportHtmlTraffic = 0;

    protected long socialAddFriendTime;

    /**
     * Makes checkAppTrack run its body once per instance; it is set before the work, so a failed
     * read is not retried.
     */
    private boolean trackChecked = false;

    /**
     * Names of locally changed settings; addSettingChanges reads it and sendUserSettings clears
     * it.
     */
    protected final Set<String> changedSettingKeys = new HashSet<String>();

    /**
     * Rebuilt as an empty object at the start of each sendUserSettings call and filled through
     * addSettingItem.
     */
    protected JSONObject pendingSettings = new JSONObject();

    /**
     * Single-flight guard for the upload thread, cleared by handleMsg on message 10005 or 10006.
     */
    private boolean sendingUserSettings = false;

    protected int lastHintVersion;
    /**
     * Loaded from "hint_version_delay_days" and clamped by loadFromPreferences to the range 1 to
     * 16.
     */
    protected int hintVersionDelayDays;
    protected long lastHintTime;
    protected boolean versionLoaded;
    /**
     * The pre-download fields are read in loadFromPreferences only; preDownloadDelaySecond
     * defaults to -1.
     */
    protected int preDownloadVersion;
    protected long preDownloadStartTime;
    protected int preDownloadDelayDays;
    protected long preDownloadDelaySecond;

    /**
     * 激活push推送通知的开关
     */
    protected boolean closeActivePushAlert;

    /**
     * 发送安装应用列表的时间间隔
     */
    protected long sendInstallAppsInterval;

    /**
     * 发送手机最近应用列表的时间间隔
     */
    protected long sendRecentAppsInterval;

    /**
     * 发送浏览器信息的时间间隔
     */
    protected long sendBrowserInfoInterval;

    /**
     * Browser-info bookkeeping restored by loadFromPreferences and written back by saveToEditor.
     */
    protected long lastSendBrowserInfoTime;
    protected boolean lastSendBrowserInfoSuccess;
    protected String lastSendBrowserInfoMd5;

    /**
     * Wall-clock time of the first local activation; loadFromPreferences resets it to now when it
     * is missing or lies in the future.
     */
    protected long firstLocalActivateTime;
    /**
     * Refreshed from "android_hotfix_switch" (default 1) on every applySettings run and passed on
     * to updateListener.
     */
    private volatile int androidHotfixSwitch;

    /**
     * Persisted as the "notify_message_ids" string through serialize and deserialize.
     */
    protected IdCache messageIdStore = new IdCache(10);

    /**
     * 监听设置的 listeners, 当设置发生改变的时候, 可以触发动作
     */
    protected ListenerContainer<SettingsListener> listeners = new ListenerContainer<SettingsListener>();

    /**
     * 上次读取settings的时间.
     */
    protected long lastSettingsTime = 0;

    /**
     * Start time of the last settings fetch; requestSettings keeps at least two minutes between
     * starts.
     */
    protected long lastSettingsRequestTime = 0;

    /**
     * Checked by requestSettings and reset by handleMsg when a fetch reports success (10008) or
     * failure (10009).
     */
    protected boolean settingsRequesting = false;

    /**
     * 劫持URL的白名单
     */
    protected List<String> interceptUrls = new ArrayList<String>();

    /**
     * Substrings checked by isInDownloadWhiteList; downloadWhiteListJson keeps the JSON text the
     * list was built from.
     */
    protected List<String> downloadWhiteList = new ArrayList<String>();

    /**
     * URL and md5 come from server settings; the text is the downloaded JSON array body and the
     * time is when it arrived, in milliseconds.
     */
    protected String downloadWhiteListFileUrl;
    protected String downloadWhiteListFileMd5;
    protected String downloadWhiteListFileStr;
    protected long downloadWhiteListFileTime;
    /**
     * Refreshed from "retry_html_load_switch_android" (default 1) on every applySettings run;
     * value 1 enables isRetryHtmlLoadEnabled.
     */
    private volatile int retryHtmlLoadSwitch;

    /**
     * whiteListRequesting guards requestDownloadWhiteList; whiteListUrls is rebuilt from
     * downloadWhiteListFileStr by loadWhiteListFromString.
     */
    protected boolean whiteListRequesting = false;
    protected List<String> whiteListUrls = new ArrayList<String>();

    /**
     * Becomes true once a fetch reports loadedDefault; until then requestSettings asks
     * SettingsFetchThread for the defaults too.
     */
    protected boolean defaultSettingLoaded = false;

    protected int keepNotifyCount = 0;
    protected int maxNotifyCount = 0;
    protected int notifyFreshPeriod = 0;
    protected String interceptUrlsJson = "";
    protected String downloadWhiteListJson = "";
    /**
     * The int settings that start at -1 use it as an "unset" value, which optIntSetting also
     * returns for a missing key.
     */
    protected int forceJsPermission = -1;
    protected boolean allowHtmlVideo = true;
    protected int forceNoHwAcceleration = 0;
    protected int tweakWebviewBug = -1;
    protected int tweakWebviewDeviceMotion = -1;
    protected int tweakWebviewDrawingCache = -1;
    protected int unifyApiUseragent = -1;
    protected long clearCacheTime = 0;
    protected String recommend = "";

    /**
     * slideHintVisible starts from slideHintShowed when loadFromPreferences runs.
     */
    protected boolean slideHintShowed = false;

    protected boolean hintShown = false;

    protected boolean slideHintVisible = false;
    protected int lastVersionCode = 0;
    protected boolean shareWhenFavor = false;
    protected boolean shareWhenFavorShowed = false;
    protected boolean appShortcutShowed = false;
    protected boolean showRecommandTab = false;

    protected String shareTemplates = "";

    /**
     * Stored under the key " report_send_html", with the leading space, in save, load and
     * applySettings alike.
     */
    protected boolean reportSendHtml = true;

    protected long lastSignTime = 0;
    protected int allowBrowserInfo = 0;
    protected boolean hasAgreeProtocol = false;
    protected int allowUmsocial = 1;
    protected int allowInsideDownloadManager = 1;
    protected int allowLauncherAds = 1;

    /**
     * Any value but 0, including the unset -1, turns InputMethodLeakFixer on.
     */
    protected int fixImmMemoryLeak = -1;

    protected int taobaoSdkDisable = 1;

    protected String taobaoSdkTags = "";
    protected long taobaoSdkRefreshInterval = 21600;
    protected long wapLoadTimeLimitWifi = -1;
    protected long wapLoadTimeLimitMobile = -1;
    protected int useWeiboSdk = 1;
    protected boolean hasSetGetuiAlias = false;
    protected int videoStatisticsFlag = 0;
    protected int videoPlayRetryInterval = 15;
    protected int videoPlayRetryPolicy = 1;
    protected int showVideoSeekbar = 1;
    private int videoDiagnosisFlag = 1;
    private boolean pluginAvailableFlag = true;
    private int monitorImageFrescoSwitch = 1;

    private int locationGaodeAsynchronousSwitch = 1;

    private String lastLoginMobile = "";

    /**
     * JSON array of [pattern, replacement] pairs read by getMobileRegexRules; the same literal
     * serves as the default in loadFromPreferences and as the fallback in getMobileRegexRules.
     */
    private String mobileRegexAndroid = "[['^(\\\\+86)?(1\\\\d{10})$', '$2']]";

    /**
     * With accessedContactDefault false this starts at 1; loadFromPreferences uses the same rule
     * for its default.
     */
    protected int accessedContactConfirmed = !accessedContactDefault ? 1 : 0;

    private int notifyPlatformExpiredPeriod = 5;
    /**
     * JSON array text of tracking URLs; addAdTrackUrls appends to it and takeAdTrackUrls drains it
     * to null.
     */
    private String adTrackUrlList;

    private int hijackInterceptEnable = 1;
    private long hijackInterceptRefreshInterval = 43200;
    private String litePluginCheckUrl = "";
    /**
     * 0 means disabled, as read by isAppLogRecoveryDisabled; applySettings only accepts values of
     * 0 or more.
     */
    private volatile int applogRecoverySwitch;

    /**
     * A zero value means nothing to report; dispatchPendingCode sends any other value to
     * sessionCallback.
     */
    private volatile int pendingCode;
    private static AppHooks.CodeListener sessionCallback;

    /**
     * Type 1 selects the "small_data_sp" file; 0 and every other value select "app_setting".
     */
    public static SharedPreferences getSettingsPreferences(Context context, int type) {
        SharedPreferences preferences = null;
        if (type == 0) {
            preferences = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
        } else if (type == 1) {
            preferences = context.getSharedPreferences("small_data_sp", Context.MODE_PRIVATE);
        } else {
            preferences = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Expects a JSON array of two-element arrays, each giving a regex and its replacement. Inner
     * arrays of other lengths are skipped, so "[['a','b'],['c']]" yields one pair. A parse or
     * regex error stops the loop and returns the pairs gathered so far, which may be none.
     */
    private static List<Pair<Pattern, String>> parseUrlRewriteRules(String rules) {
        List<Pair<Pattern, String>> reList = new ArrayList<Pair<Pattern, String>>();
        try {
            JSONArray jsonArray = new JSONArray(rules);
            JSONArray array;
            for (int i = 0; i < jsonArray.length(); i++) {
                array = jsonArray.getJSONArray(i);
                if (array.length() == 2) {
                    reList.add(Pair.create(Pattern.compile(array.getString(0)), array.getString(1)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reList;
    }

    /**
     * Any positive switch value counts as enabled; 0 and negatives report false.
     */
    private void notifyUpdateListener(int switchEnabled) {
        if (updateListener != null) {
            updateListener.onHotfixSwitchChanged(switchEnabled > 0);
        }
    }

    /**
     * Appends to the list without clearing it; a null array adds nothing, and empty strings,
     * including what optString gives for a null entry, are skipped.
     */
    private void addNonEmptyStrings(JSONArray customJson, List<String> list) {
        if (customJson != null) {
            int count = customJson.length();
            String tmp;
            for (int i = 0; i < count; i++) {
                tmp = customJson.optString(i);
                if (tmp != null && tmp.length() > 0) {
                    list.add(tmp);
                }
            }
        }
    }

    /**
     * Arguments map in order onto featureToggleOne, storedNetworkSettingEnabled,
     * confirmPushEnabled, selectCheckboxEnabled, selectCheckboxDefault, featureToggleSix and
     * featureToggleSeven.
     */
    public static void setFeatureToggles(boolean ftOne, boolean ftTwo, boolean ftThree, boolean ftFour, boolean ftFive, boolean ftSix, boolean ftSeven) {
        featureToggleOne = ftOne;
        storedNetworkSettingEnabled = ftTwo;
        confirmPushEnabled = ftThree;
        selectCheckboxEnabled = ftFour;
        selectCheckboxDefault = ftFive;
        featureToggleSix = ftSix;
        featureToggleSeven = ftSeven;
    }

    /**
     * Class-synchronized together with isNetworkAllowed so the cached state and the persisted
     * value stay in step.
     */
    public static synchronized void setAllowNetwork(Context context, boolean allowed) {
        try {
            final int state = allowed ? 1 : 0;
            // Writes and notifies only on a real change, so repeated calls with the same value do
            // nothing.
            if (allowNetworkState != state) {
                // The cache is updated before persisting, so it holds the new value even if the
                // write or the push notification throws and the exception is dropped.
                allowNetworkState = state;
                SharedPreferences settingsPrefs = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settingsPrefs.edit();
                editor.putInt("allow_network", allowNetworkState);
                SharedPrefsEditorCompat.apply(editor);
                PushSettingManager.getInstance().notifyAllowNetwork(context, allowNetworkState > 0);
            }
        } catch (Exception e) {
        }
    }

    public static PorterDuffColorFilter getColorFilter() {
        return colorFilter;
    }

    /**
     * Not synchronized; it asks ServiceRouter for a MediaAppDataProvider on first use and throws
     * IllegalStateException when no provider is registered.
     */
    public static MediaAppData getInstance() {
        if (instance == null) {
            MediaAppDataProvider appDataProvider = ServiceRouter.getService(MediaAppDataProvider.class);
            if (appDataProvider == null) {
                throw new IllegalStateException("MediaAppData not init");
            }
            instance = appDataProvider.getAppData();
        }
        return instance;
    }

    /**
     * With a null appConfig, versionCode falls back to 1 and appContext to null.
     */
    public MediaAppData(AppContext appConfig) {
        // The handler targets the main looper, so every result posted by the worker threads is
        // handled there.
        uiHandler = new CallbackHandler(Looper.getMainLooper(), this);
        this.appConfig = appConfig;
        versionCode = this.appConfig != null ? this.appConfig.getVersionCode() : 1;
        appContext = this.appConfig != null ? this.appConfig.getContext() : null;
        // Registers this object as the HostProvider while subclass constructors have not yet run,
        // so a lookup at that moment sees only the base fields.
        ServiceRouter.register(HostProvider.class, this);
    }

    /**
     * Reads the install-track data from the APK once per instance, and only when the growth
     * preferences hold no "app_track" value yet; every Throwable is swallowed and the elapsed time
     * is logged.
     */
    private void checkAppTrack() {
        long start = System.currentTimeMillis();
        try {
            if (trackChecked) {
                return;
            }
            trackChecked = true;
            String appPref = AppContextHolder.getAppContext()
                    .getSharedPreferences(GrowthPrefs.getPrefsName(), Context.MODE_PRIVATE).getString("app_track", "");
            if (TextUtils.isEmpty(appPref)) {
                // The track is read from this app's own package file; a non-empty result is parsed
                // as JSON and handed to AppLog.
                String appTrack = ApkTrackReader.readAppTrack(appContext.getPackageCodePath());
                if (!TextUtils.isEmpty(appTrack)) {
                    AppLog.setAppTrack(new JSONObject(appTrack));
                }
                if (Logger.isDebug()) {
                    Logger.debug(TAG, "onConfigUpdate: appTrack = " + appTrack);
                }
            }
        } catch (Throwable ex) {
        }
        Logger.debug(TAG, "time : " + (System.currentTimeMillis() - start));
    }

    /**
     * Replaces whiteListUrls only when the stored text parses to a non-empty JSON array; empty or
     * malformed text leaves the current list as it is.
     */
    private void loadWhiteListFromString() {
        if (!StringUtils.isEmpty(downloadWhiteListFileStr)) {
            try {
                JSONArray jsonArray = new JSONArray(downloadWhiteListFileStr);
                if (jsonArray != null && jsonArray.length() > 0) {
                    whiteListUrls.clear();
                    addNonEmptyStrings(jsonArray, whiteListUrls);
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * pendingCode is not cleared after dispatch, so each foreground pass sends the same non-zero
     * code again.
     */
    private void dispatchPendingCode() {
        if (sessionCallback != null && pendingCode != 0) {
            sessionCallback.onCode(pendingCode);
        }
    }

    /**
     * Stored through MultiProcessSharedProvider, apart from the "app_setting" file, so other
     * processes can read the URL; failures are only printed.
     */
    private void saveLitePluginCheckUrl() {
        try {
            MultiProcessSharedProvider.Editor editor = MultiProcessSharedProvider.getPreferences(appContext).edit();
            editor.putString("lite_plugin_check_url", litePluginCheckUrl);
            editor.apply();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On the first call it resolves the cached state: from "allow_network" (default 0) when
     * storedNetworkSettingEnabled is set, otherwise allowed. It tells the push manager and
     * initializes AppLogConfig once. Later calls read only the cache, and any exception leaves the
     * result at its default of true.
     */
    public static synchronized boolean isNetworkAllowed(Context context) {
        boolean allow = true;
        try {
            if (allowNetworkState == -1) {
                if (storedNetworkSettingEnabled) {
                    SharedPreferences settingsPrefs = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
                    allowNetworkState = settingsPrefs.getInt("allow_network", 0);
                    PushSettingManager.getInstance().notifyAllowNetwork(context, allowNetworkState > 0);
                } else {
                    allowNetworkState = 1;
                    PushSettingManager.getInstance().notifyAllowNetwork(context, allowNetworkState > 0);
                }
                if (!AppLogConfig.getInstance(context).isInitialized()) {
                    AppLogConfig.getInstance(context).init();
                    // getInstance throws when no provider is registered; that exception falls into
                    // the catch below.
                    AppLogConfig.getInstance(context).setAppContext(MediaAppData.getInstance().getAppConfig());
                }
            }
            allow = allowNetworkState > 0;
        } catch (Exception e) {
        }
        return allow;
    }

    /**
     * Uses apply, so the flag is written asynchronously.
     */
    public void saveSendUserSettingsResult(boolean result) {
        SharedPreferences settingsPrefs = getAppSettingPrefs(appContext);
        SharedPreferences.Editor editor = settingsPrefs.edit();
        editor.putBoolean("send_user_settings_result", result);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Does nothing while an upload is running. It gathers changed settings into a fresh
     * pendingSettings and sends them only when there is something to send and the network is up.
     */
    public void sendUserSettings(boolean checkAll) {
        if (sendingUserSettings) {
            return;
        }
        pendingSettings = new JSONObject();
        addSettingChanges(checkAll);
        // Cleared before the network check, so changes recorded while offline are not kept here;
        // the false result flag saved below makes checkUserSettingsSync resend everything later.
        changedSettingKeys.clear();
        if (pendingSettings.length() != 0) {
            // Marked unsent before sending so a failed or interrupted upload keeps the flag false
            // until message 10005 records success.
            saveSendUserSettingsResult(false);
            String content = pendingSettings.toString();
            if (NetworkInfoUtils.isNetworkAvailable(appContext)) {
                sendingUserSettings = true;
                new UserSettingsSendThread(appContext, uiHandler, content, true).start();
            }
        }
    }

    /**
     * Returns -1 for a missing or non-numeric key, which is why many checks in applySettings
     * ignore negative values.
     */
    protected int optIntSetting(JSONObject json, String key) {
        return json.optInt(key, -1);
    }

    protected int optIntSettingOr(JSONObject json, String key, int defVal) {
        return json.optInt(key, defVal);
    }

    public IdCache.IdEntry createMessageId(long id, long time) {
        IdCache.IdEntry entry = new IdCache.IdEntry();
        entry.key = id;
        entry.time = time;
        return entry;
    }

    /**
     * The base returns no holder, so every item method below does nothing or returns null unless a
     * subclass overrides this.
     */
    @Override
    public ItemHolder findItem(ItemType type) {
        return null;
    }

    public List<Article> getItemsByIdAndCount(long maxBehotTime, int count) {
        ItemHolder holder = findItem(null);
        return holder != null ? holder.queryArticles(maxBehotTime, count) : null;
    }

    /**
     * Raw appSettings JSON of the last successful fetch, or null before one arrives.
     */
    @Override
    public JSONObject getJsonConfig() {
        return settingsData != null ? settingsData.appSettings : null;
    }

    @Override
    public void updateItem(int position, Article item) {

    }

    /**
     * getAppConfig throws IllegalStateException when appConfig is null, so this needs a configured
     * app.
     */
    protected void initAnalytics(Context appContext) {
        EventLogger.init(getAppConfig().getAppName(), appContext, "UA-00000000-0", false);
        AppLog.init(appContext);
    }

    /**
     * Only updates memory; the value reaches disk at the next saveSettings, and the context is not
     * used.
     */
    public void setClearCacheTime(Context context, long time) {
        this.clearCacheTime = time;
    }

    /**
     * Writes every persisted field into the caller's editor without applying it; keys must match
     * those read in loadFromPreferences for a value to survive a restart.
     */
    protected void saveToEditor(SharedPreferences.Editor editor) {
        editor.putBoolean("default_setting_loaded", defaultSettingLoaded);
        editor.putInt("keep_notify_count", keepNotifyCount);
        editor.putInt("max_notify_count", maxNotifyCount);
        editor.putInt("notify_fresh_period", notifyFreshPeriod);
        editor.putString("intercept_urls", interceptUrlsJson);
        editor.putInt("force_js_permission", forceJsPermission);
        editor.putBoolean("allow_html_video", allowHtmlVideo);
        editor.putInt("force_no_hw_acceleration", forceNoHwAcceleration);
        editor.putInt("tweak_webview_bug", tweakWebviewBug);
        editor.putInt("tweak_webview_devicemotion", tweakWebviewDeviceMotion);
        editor.putInt("tweak_webview_drawing_cache", tweakWebviewDrawingCache);
        editor.putInt("unify_api_useragent", unifyApiUseragent);
        editor.putLong("clear_cache_time", clearCacheTime);
        editor.putString("recommend", recommend);
        // Stores the running version from appConfig rather than the lastVersionCode field, so
        // after a save the next load sees the current version.
        editor.putInt("last_version_code", this.appConfig.getVersionCode());
        editor.putBoolean("share_when_favor", shareWhenFavor);
        editor.putBoolean("share_when_favor_showed", shareWhenFavorShowed);
        editor.putLong("social_add_friend_time", socialAddFriendTime);
        // Night mode is read from NightMode itself, not from a field of this class.
        editor.putBoolean("night_mode_toggled", NightMode.isNightMode());
        editor.putBoolean("app_shortcut_showed", appShortcutShowed);
        editor.putBoolean(" report_send_html", reportSendHtml);
        editor.putString("share_templates", shareTemplates);
        editor.putBoolean("close_active_push_alert", closeActivePushAlert);
        editor.putLong("send_install_apps_interval", sendInstallAppsInterval);
        editor.putLong("send_recent_apps_interval", sendRecentAppsInterval);
        editor.putLong("send_browser_info_interval", sendBrowserInfoInterval);
        editor.putLong("last_send_browser_info_Time", lastSendBrowserInfoTime);
        editor.putBoolean("last_send_browser_info_success", lastSendBrowserInfoSuccess);
        editor.putString("last_send_browser_info_md5", lastSendBrowserInfoMd5);
        editor.putInt("allow_browser_info", allowBrowserInfo);
        editor.putInt("allow_inside_download_manager", allowInsideDownloadManager);
        editor.putInt("allow_launcher_ads", allowLauncherAds);
        editor.putInt("fix_imm_memory_leak", fixImmMemoryLeak);
        editor.putBoolean("has_agree_protocol", hasAgreeProtocol);
        editor.putInt("allow_umsocial", allowUmsocial);
        editor.putString("notify_message_ids", messageIdStore.serialize());

        editor.putString("taobao_sdk_tags", taobaoSdkTags);
        editor.putLong("taobao_sdk_refresh_interval", taobaoSdkRefreshInterval);
        editor.putInt("hijack_intercept_enable", hijackInterceptEnable);
        editor.putLong("hijack_intercept_refresh_interval", hijackInterceptRefreshInterval);
        editor.putLong("wap_load_time_limit_wifi", wapLoadTimeLimitWifi);
        editor.putLong("wap_load_time_limit_mobile", wapLoadTimeLimitMobile);
        editor.putLong("first_local_activate_time", firstLocalActivateTime);
        editor.putInt("use_weibo_sdk", useWeiboSdk);
        editor.putBoolean("has_set_getui_alias", hasSetGetuiAlias);
        editor.putInt("video_statistics_flag", videoStatisticsFlag);
        editor.putInt("video_diagnosis_flag", videoDiagnosisFlag);
        editor.putBoolean("plugin_available_flag", pluginAvailableFlag);

        editor.putInt("video_play_retry_interval", videoPlayRetryInterval);
        editor.putInt("video_play_retry_policy", videoPlayRetryPolicy);
        editor.putInt("show_video_seekbar", showVideoSeekbar);

        editor.putString("download_white_list_file_url", downloadWhiteListFileUrl);
        // The md5 is written only when downloaded text exists; otherwise whatever md5 the file
        // already holds is left untouched.
        if (!StringUtils.isEmpty(downloadWhiteListFileStr)) {
            editor.putString("download_white_list_file_md5", downloadWhiteListFileMd5);
        }
        editor.putString("download_white_list_file_str", downloadWhiteListFileStr);
        editor.putLong("download_white_list_file_time", downloadWhiteListFileTime);

        editor.putString("last_login_mobile", lastLoginMobile);
        editor.putString("mobile_regex_android", mobileRegexAndroid);
        editor.putInt("accessed_contact_confirmed", accessedContactConfirmed);
        editor.putInt("notify_platform_expired_period", notifyPlatformExpiredPeriod);
        editor.putString("ad_track_url_list", adTrackUrlList);

        editor.putInt("monitor_image_fresco_SWITCH", monitorImageFrescoSwitch);
        editor.putInt("location_gaode_asynchronous_switch", locationGaodeAsynchronousSwitch);
        editor.putString("lite_plugin_check_url", litePluginCheckUrl);
        editor.putInt("applog_recovery_switch", applogRecoverySwitch);


        // Lets the registered observer add its own keys to the same editor, so they are applied in
        // the same write.
        final AppSettingsObserver settingsObserver = ObserverManager.getObserver(AppSettingsObserver.class);
        if (settingsObserver != null) {
            settingsObserver.saveSettings(editor);
        }
    }

    /**
     * Fills the fields from the given preferences, using each field's usual default when a key is
     * absent, and pushes the WebView and input-method values straight into their helpers.
     */
    protected void loadFromPreferences(SharedPreferences settingsPref) {
        defaultSettingLoaded = settingsPref.getBoolean("default_setting_loaded", false);
        keepNotifyCount = settingsPref.getInt("keep_notify_count", 0);
        maxNotifyCount = settingsPref.getInt("max_notify_count", 0);
        notifyFreshPeriod = settingsPref.getInt("notify_fresh_period", 0);
        interceptUrlsJson = settingsPref.getString("intercept_urls", "");
        // getString can still return null when the stored value is null, so the JSON text is
        // normalized to an empty string before parsing.
        if (interceptUrlsJson == null) {
            interceptUrlsJson = "";
        }
        // The list is cleared first; malformed JSON leaves it empty or partly filled and the
        // exception is ignored.
        try {
            interceptUrls.clear();
            if (interceptUrlsJson.length() > 0) {
                addNonEmptyStrings(new JSONArray(interceptUrlsJson), interceptUrls);
            }
        } catch (Exception e) {
            //ignore
        }
        downloadWhiteListJson = settingsPref.getString("download_white_list", "");
        if (downloadWhiteListJson == null) {
            downloadWhiteListJson = "";
        }
        try {
            downloadWhiteList.clear();
            if (downloadWhiteListJson.length() > 0) {
                addNonEmptyStrings(new JSONArray(downloadWhiteListJson), downloadWhiteList);
            }
        } catch (Exception e) {
            //ignore
        }
        forceJsPermission = settingsPref.getInt("force_js_permission", -1);
        allowHtmlVideo = settingsPref.getBoolean("allow_html_video", true);
        forceNoHwAcceleration = settingsPref.getInt("force_no_hw_acceleration", 0);
        tweakWebviewBug = settingsPref.getInt("tweak_webview_bug", -1);
        // Each WebView tweak is handed to WebViewTweaker right after loading so it takes effect
        // before any WebView reads it.
        WebViewTweaker.setTweakBug(this.tweakWebviewBug);
        this.tweakWebviewDeviceMotion = settingsPref.getInt("tweak_webview_devicemotion", -1);
        WebViewTweaker.setTweakDeviceMotion(this.tweakWebviewDeviceMotion);
        this.tweakWebviewDrawingCache = settingsPref.getInt("tweak_webview_drawing_cache", -1);
        WebViewTweaker.setTweakDrawingCache(this.tweakWebviewDrawingCache);
        unifyApiUseragent = settingsPref.getInt("unify_api_useragent", -1);
        clearCacheTime = settingsPref.getLong("clear_cache_time", clearCacheTime);
        recommend = settingsPref.getString("recommend", "");
        slideHintShowed = settingsPref.getBoolean("slide_hint_showed", false);
        socialAddFriendTime = settingsPref.getLong("social_add_friend_time", 0);
        slideHintVisible = slideHintShowed;
        lastHintVersion = settingsPref.getInt("last_hint_version", 0);
        hintVersionDelayDays = settingsPref.getInt("hint_version_delay_days", 1);
        // Clamped to 1 through 16 days; for example a stored 0 becomes 1 and a stored 20 becomes
        // 16.
        if (hintVersionDelayDays < 1) {
            hintVersionDelayDays = 1;
        } else if (hintVersionDelayDays > 16) {
            hintVersionDelayDays = 16;
        }
        lastHintTime = settingsPref.getLong("last_hint_time", 0);
        lastVersionCode = settingsPref.getInt("last_version_code", 0);
        // From here on getLastVersionCode and onAppVersionChanged trust the field instead of
        // reading preferences.
        versionLoaded = true;
        preDownloadVersion = settingsPref.getInt("pre_download_version", 0);
        preDownloadStartTime = settingsPref.getLong("pre_download_start_time", 0);
        preDownloadDelayDays = settingsPref.getInt("pre_download_delay_days", 0);
        preDownloadDelaySecond = settingsPref.getLong("pre_download_delay_second", -1);
        shareWhenFavor = settingsPref.getBoolean("share_when_favor", false);
        shareWhenFavorShowed = settingsPref.getBoolean("share_when_favor_showed", false);
        NightMode.setNightMode(settingsPref.getBoolean("night_mode_toggled", false));
        appShortcutShowed = settingsPref.getBoolean("app_shortcut_showed", false);
        showRecommandTab = settingsPref.getBoolean("show_recommand_tab", false);
        // Subclasses supply the fallback through getDefaultShareTemplates and
        // isReportSendHtmlDefault.
        shareTemplates = settingsPref.getString("share_templates", getDefaultShareTemplates());
        reportSendHtml = settingsPref.getBoolean(" report_send_html", isReportSendHtmlDefault());
        lastSignTime = settingsPref.getLong("last_sign_time", 0);
        closeActivePushAlert = settingsPref.getBoolean("close_active_push_alert", false);
        sendInstallAppsInterval = settingsPref.getLong("send_install_apps_interval", 0);
        sendRecentAppsInterval = settingsPref.getLong("send_recent_apps_interval", 0);
        sendBrowserInfoInterval = settingsPref.getLong("send_browser_info_interval", 10000);
        lastSendBrowserInfoTime = settingsPref.getLong("last_send_browser_info_Time", 0);
        lastSendBrowserInfoSuccess = settingsPref.getBoolean("last_send_browser_info_success", false);
        lastSendBrowserInfoMd5 = settingsPref.getString("last_send_browser_info_md5", "");
        allowBrowserInfo = settingsPref.getInt("allow_browser_info", 0);
        hasAgreeProtocol = settingsPref.getBoolean("has_agree_protocol", false);
        allowUmsocial = settingsPref.getInt("allow_umsocial", 1);
        allowInsideDownloadManager = settingsPref.getInt("allow_inside_download_manager", 1);
        allowLauncherAds = settingsPref.getInt("allow_launcher_ads", 1);
        fixImmMemoryLeak = settingsPref.getInt("fix_imm_memory_leak", -1);
        // Mirrors the rule in applySettings: only an explicit 0 disables the input-method helper.
        InputMethodLeakFixer.setEnabled(fixImmMemoryLeak != 0);

        messageIdStore.deserialize(settingsPref.getString("notify_message_ids", ""));
        taobaoSdkTags = settingsPref.getString("taobao_sdk_tags", "");
        taobaoSdkRefreshInterval = settingsPref.getLong("taobao_sdk_refresh_interval", 21600);
        hijackInterceptEnable = settingsPref.getInt("hijack_intercept_enable", 1);
        hijackInterceptRefreshInterval = settingsPref.getLong("hijack_intercept_refresh_interval", 43200);
        wapLoadTimeLimitWifi = settingsPref.getLong("wap_load_time_limit_wifi", -1);
        wapLoadTimeLimitMobile = settingsPref.getLong("wap_load_time_limit_mobile", -1);
        firstLocalActivateTime = settingsPref.getLong("first_local_activate_time", -1);
        long currentTime = System.currentTimeMillis();
        // A missing value (-1) or a time later than now, such as one set under a skewed clock, is
        // replaced by now and flagged so onActivityPaused saves it on the next pause.
        if (firstLocalActivateTime < 0 || firstLocalActivateTime > currentTime) {
            firstLocalActivateTime = currentTime;
            pendingFirstActivate = true;
        }
        useWeiboSdk = settingsPref.getInt("use_weibo_sdk", 1);
        hasSetGetuiAlias = settingsPref.getBoolean("has_set_getui_alias", false);
        this.videoStatisticsFlag = settingsPref.getInt("video_statistics_flag", 0);
        videoDiagnosisFlag = settingsPref.getInt("video_diagnosis_flag", 1);
        pluginAvailableFlag = settingsPref.getBoolean("plugin_available_flag", true);
        videoPlayRetryInterval = settingsPref.getInt("video_play_retry_interval", 15);
        videoPlayRetryPolicy = settingsPref.getInt("video_play_retry_policy", 1);
        showVideoSeekbar = settingsPref.getInt("show_video_seekbar", 1);
        downloadWhiteListFileUrl = settingsPref.getString("download_white_list_file_url", "");
        downloadWhiteListFileMd5 = settingsPref.getString("download_white_list_file_md5", "");
        downloadWhiteListFileStr = settingsPref.getString("download_white_list_file_str", "");
        downloadWhiteListFileTime = settingsPref.getLong("download_white_list_file_time", 0);

        lastLoginMobile = settingsPref.getString("last_login_mobile", "");
        mobileRegexAndroid = settingsPref.getString("mobile_regex_android", "[['^(\\\\+86)?(1\\\\d{10})$', '$2']]");
        accessedContactConfirmed = settingsPref.getInt("accessed_contact_confirmed", accessedContactDefault ? 0 : 1);

        notifyPlatformExpiredPeriod = settingsPref.getInt("notify_platform_expired_period", 5);
        adTrackUrlList = settingsPref.getString("ad_track_url_list", "");

        litePluginCheckUrl = settingsPref.getString("lite_plugin_check_url", "");

        applogRecoverySwitch = settingsPref.getInt("applog_recovery_switch", 0);

        // The observer reads its own keys from the same preferences after the base fields are
        // loaded.
        AppSettingsObserver settingsObserver = ObserverManager.getObserver(AppSettingsObserver.class);
        if (settingsObserver != null) {
            settingsObserver.loadSettings(settingsPref);
        }

        // Must come after downloadWhiteListFileStr is loaded above, since the list is rebuilt from
        // that text.
        loadWhiteListFromString();
    }

    public void saveMediaItem(MediaItem item) {
        ItemHolder holder = findItem(null);
        if (holder != null) {
            holder.saveMediaItem(item);
        }
    }

    public void addListener(SettingsListener listener) {
        listeners.add(listener);
    }

    /**
     * Applies one fetch result: it stamps lastSettingsTime, merges user and app settings, and
     * saves only when something changed. It always refreshes the user agent and posts
     * SettingsChangedEvent.
     */
    void handleSettingsMessage(SettingsFetchThread.Result arg) {
        boolean changed = false;
        lastSettingsTime = System.currentTimeMillis();
        // The first result that carries defaults marks them loaded, so later requests stop asking
        // for them.
        if (arg.loadedDefault && !defaultSettingLoaded) {
            defaultSettingLoaded = true;
            changed = true;
        }
        // changed is true here only when this result first loaded the defaults, and that is the
        // flag applyRepostFavor needs to process user settings; otherwise they are ignored.
        if (arg.userSettings != null && applyRepostFavor(arg.userSettings, changed)) {
            changed = true;
        }
        if (arg.appSettings != null && applySettings(arg.appSettings)) {
            changed = true;
        }
        if (changed) {
            saveSettings(appContext);
        }
        refreshUserAgent();
        EventBus.post(new SettingsChangedEvent());
    }

    /**
     * JSON errors are only logged, so a failing key is dropped from the upload.
     */
    @Override
    public void addSettingItem(String key, int value) {
        try {
            pendingSettings.put(key, value);
        } catch (Exception e) {
            Logger.warn("MediaAppData", "addSettingItem exception: " + e);
        }
    }

    /**
     * Returning true stops onActivityPaused from calling onActivityPause2.
     */
    public abstract boolean interceptActivityPause(Activity activity);

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Reports whether messageIdStore already holds the entry; it does not add it, as
     * updateMessageId does.
     */
    public boolean addMessageId(IdCache.IdEntry newId) {
        return messageIdStore.contains(newId);
    }

    /**
     * Compares each server key with its field, writes the new value, and reports whether anything
     * persisted changed so the caller can save. Missing int and long keys read as -1. Some blocks
     * ignore that value and some store it.
     */
    protected boolean applySettings(JSONObject settings) {
        int v;
        boolean flag;
        boolean changed = false;

        v = optIntSetting(settings, "allow_umsocial");
        if (v >= 0 && v != allowUmsocial) {
            allowUmsocial = v;
            changed = true;
        }

        v = optIntSetting(settings, "allow_umsocial");
        if (v >= 0 && v != allowUmsocial) {
            allowUmsocial = v;
            changed = true;
        }

        // Only positive values are accepted, so the server cannot set these two to 0.
        v = optIntSetting(settings, "allow_inside_download_manager");
        if (v > 0 && v != allowInsideDownloadManager) {
            allowInsideDownloadManager = v;
            changed = true;
        }

        v = optIntSetting(settings, "allow_launcher_ads");
        if (v > 0 && v != allowLauncherAds) {
            allowLauncherAds = v;
            changed = true;
        }

        // No range check: a missing key yields -1, which is stored and keeps the input-method
        // helper on.
        v = optIntSetting(settings, "fix_imm_memory_leak");
        if (v != fixImmMemoryLeak) {
            fixImmMemoryLeak = v;
            InputMethodLeakFixer.setEnabled(fixImmMemoryLeak != 0);
            changed = true;
        }

        v = optIntSetting(settings, "max_notify_count");
        if (v > 0 && v != maxNotifyCount) {
            maxNotifyCount = v;
            changed = true;
        }

        v = optIntSetting(settings, "notify_fresh_period");
        if (v > 0 && v != notifyFreshPeriod) {
            notifyFreshPeriod = v;
            changed = true;
        }

        // Negative means absent; 0 turns the flag off and any positive value turns it on.
        v = optIntSetting(settings, " report_send_html");
        flag = v > 0;
        if (v >= 0 && flag != reportSendHtml) {
            reportSendHtml = flag;
            changed = true;
        }

        v = optIntSetting(settings, "close_active_push_alert");
        flag = v > 0;
        if (v >= 0 && flag != closeActivePushAlert) {
            closeActivePushAlert = flag;
            changed = true;
        }

        // optLongSetting also returns -1 for a missing key, so the interval keeps its value when
        // the key is absent.
        long v2 = optLongSetting(settings, "send_install_apps_interval");
        if (v2 >= 0 && v2 != sendInstallAppsInterval) {
            sendInstallAppsInterval = v2;
            changed = true;
        }

        v2 = optLongSetting(settings, "send_recent_apps_interval");
        if (v2 >= 0 && v2 != sendRecentAppsInterval) {
            sendRecentAppsInterval = v2;
            changed = true;
        }

        v = optIntSetting(settings, "use_weibo_sdk");
        if (v != useWeiboSdk && v >= 0) {
            useWeiboSdk = v;
            changed = true;
        }

        // Any change is stored with a floor of 10000: 5000 becomes 10000, 30000 stays 30000, and a
        // missing key (-1) also becomes 10000.
        v2 = optLongSetting(settings, "send_browser_info_interval");
        if (v2 != sendBrowserInfoInterval) {
            sendBrowserInfoInterval = v2 > 10000 ? v2 : 10000;
            changed = true;
        }

        // Change is detected by comparing the array's JSON text; a missing array counts as "" and
        // clears the list.
        try {
            JSONArray tmp = settings.optJSONArray("intercept_urls");
            String tmpUrls = (tmp != null) ? tmp.toString() : "";
            if (!tmpUrls.equals(interceptUrlsJson)) {
                changed = true;
                interceptUrls.clear();
                interceptUrlsJson = tmpUrls;
                addNonEmptyStrings(tmp, interceptUrls);
                changed = true;
            }
        } catch (Exception e) {
        }

        try {
            JSONArray tmp = settings.optJSONArray("download_white_list");
            String tmpUrls = (tmp != null) ? tmp.toString() : "";
            if (!tmpUrls.equals(downloadWhiteListJson)) {
                changed = true;
                downloadWhiteList.clear();
                downloadWhiteListJson = tmpUrls;
                addNonEmptyStrings(tmp, downloadWhiteList);
                changed = true;
            }
        } catch (Exception e) {
        }

        // Every incoming value is taken, including -1 when the key is absent.
        v = optIntSetting(settings, "force_js_permission");
        if (v != forceJsPermission) {
            forceJsPermission = v;
            changed = true;
        }

        // A missing key gives -1, which is not 0, so HTML video is allowed unless the server sends
        // 0.
        flag = optIntSetting(settings, "allow_html_video") != 0;
        if (flag != allowHtmlVideo) {
            allowHtmlVideo = flag;
            changed = true;
        }

        // Plain optInt defaults to 0 here, so a missing key turns the option off.
        v = settings.optInt("force_no_hw_acceleration");
        if (v != forceNoHwAcceleration) {
            forceNoHwAcceleration = v;
            changed = true;
        }

        // Each WebView tweak is pushed to WebViewTweaker as soon as it changes, without waiting
        // for a save.
        v = optIntSetting(settings, "tweak_webview_bug");
        if (v != tweakWebviewBug) {
            tweakWebviewBug = v;
            WebViewTweaker.setTweakBug(v);
            changed = true;
        }

        v = optIntSetting(settings, "tweak_webview_devicemotion");
        if (v != tweakWebviewDeviceMotion) {
            tweakWebviewDeviceMotion = v;
            WebViewTweaker.setTweakDeviceMotion(v);
            changed = true;
        }

        v = optIntSetting(settings, "tweak_webview_drawing_cache");
        if (v != tweakWebviewDrawingCache) {
            tweakWebviewDrawingCache = v;
            WebViewTweaker.setTweakDrawingCache(v);
            changed = true;
        }


        // These video values take -1 when the key is missing, except video_diagnosis_flag, which
        // ignores negatives.
        v = optIntSetting(settings, "video_statistics_flag");
        if (v != videoStatisticsFlag) {
            videoStatisticsFlag = v;
            changed = true;
        }

        v = optIntSetting(settings, "video_diagnosis_flag");
        if (v > -1 && v != videoDiagnosisFlag) {
            videoDiagnosisFlag = v;
            changed = true;
        }

        // optBoolean defaults to true, so a missing key marks plugins available.
        flag = settings.optBoolean("plugin_available_flag", true);
        if (flag != pluginAvailableFlag) {
            pluginAvailableFlag = flag;
            changed = true;
        }
        v = optIntSetting(settings, "video_play_retry_interval");
        if (v != videoPlayRetryInterval) {
            videoPlayRetryInterval = v;
            changed = true;
        }
        v = optIntSetting(settings, "video_play_retry_policy");
        if (v != videoPlayRetryPolicy) {
            videoPlayRetryPolicy = v;
            changed = true;
        }

        v = optIntSetting(settings, "show_video_seekbar");
        if (v != showVideoSeekbar) {
            showVideoSeekbar = v;
            changed = true;
        }

        // optStringSetting yields "" for a missing key, so an absent URL replaces a stored one.
        String tmp = optStringSetting(settings, "download_white_list_file_url");
        if (!StringUtils.equal(tmp, downloadWhiteListFileUrl)) {
            downloadWhiteListFileUrl = tmp;
            changed = true;
        }

        tmp = optStringSetting(settings, "download_white_list_file_md5");
        long curTime = System.currentTimeMillis();
        if (!StringUtils.equal(tmp, downloadWhiteListFileMd5)) {
            // A new md5 triggers a download only when the last download is over 24 hours
            // (86,400,000 ms) old; a download 3 hours ago leaves the stored md5 unchanged, so the
            // same new md5 is compared again on the next fetch.
            if (curTime - downloadWhiteListFileTime > 24 * 3600 * 1000) {
                downloadWhiteListFileMd5 = tmp;
                requestDownloadWhiteList();
                changed = true;
            }
        }

        tmp = optStringSetting(settings, "share_templates");
        if (tmp == null) {
            tmp = "";
        }
        if (!tmp.equals(shareTemplates)) {
            shareTemplates = tmp;
            changed = true;
        }

        // The next values use the library defaults (0, "" and 0) for missing keys.
        v = settings.optInt("taobao_sdk_disable");
        if (Logger.isDebug()) {
            Logger.debug("TaoBao", "get mTaoBaoSdkDisable = " + v);
        }
        if (v != taobaoSdkDisable) {
            taobaoSdkDisable = v;
            changed = true;
        }

        tmp = settings.optString("taobao_sdk_tags", "");
        if (Logger.isDebug()) {
            Logger.debug("TaoBao", "get mTaoBaoSdkTags = " + tmp);
        }
        if (tmp != null && !tmp.equals(taobaoSdkTags)) {
            taobaoSdkTags = tmp;
            changed = true;
        }

        long tmplong = settings.optLong("taobao_sdk_refresh_interval");
        if (Logger.isDebug()) {
            Logger.debug("TaoBao", "get mTaoBaoRefreshInterval = " + tmplong);
        }
        if (tmplong != taobaoSdkRefreshInterval) {
            taobaoSdkRefreshInterval = tmplong;
            changed = true;
        }

        // Defaults match the field initializers, so a missing key restores the initial value.
        v = settings.optInt("hijack_intercept_enable", 1);
        if (v != hijackInterceptEnable) {
            hijackInterceptEnable = v;
            changed = true;
        }

        tmplong = settings.optLong("hijack_intercept_refresh_interval", 43200);
        if (tmplong != hijackInterceptRefreshInterval) {
            hijackInterceptRefreshInterval = tmplong;
            changed = true;
        }

        tmplong = optLongSetting(settings, "wap_load_time_limit_wifi");
        if (tmplong != wapLoadTimeLimitWifi) {
            wapLoadTimeLimitWifi = tmplong;
            changed = true;
        }

        tmplong = optLongSetting(settings, "wap_load_time_limit_mobile");
        if (tmplong != wapLoadTimeLimitMobile) {
            wapLoadTimeLimitMobile = tmplong;
            changed = true;
        }

        // An empty value never replaces the stored rules, so getMobileRegexRules keeps a usable
        // rule set.
        tmp = optStringSetting(settings, "mobile_regex_android");
        if (!StringUtils.equal(tmp, mobileRegexAndroid)) {
            if (!StringUtils.isEmpty(tmp)) {
                mobileRegexAndroid = tmp;
                changed = true;
            }
        }

        v = optIntSetting(settings, "notify_platform_expired_period");
        if (v > -1 && v != notifyPlatformExpiredPeriod) {
            notifyPlatformExpiredPeriod = v;
            changed = true;
        }

        v = optIntSetting(settings, "monitor_image_fresco_SWITCH");
        if (v > -1 && v != monitorImageFrescoSwitch) {
            monitorImageFrescoSwitch = v;
            changed = true;
        }

        v = optIntSetting(settings, "location_gaode_asynchronous_switch");
        if (v > -1 && v != locationGaodeAsynchronousSwitch) {
            locationGaodeAsynchronousSwitch = v;
            changed = true;
        }

        // These two are refreshed on each run without touching changed, so they live in memory
        // only.
        retryHtmlLoadSwitch = optIntSettingOr(settings, "retry_html_load_switch_android", 1);

        reportHtmlTraffic = optIntSettingOr(settings, "report_html_traffic", 0);

        // A new non-empty URL is written at once through the multi-process store, apart from the
        // changed flag and saveToEditor.
        String pluginCheckUrl = settings.optString("lite_plugin_check_url", "");
        if (!StringUtils.isEmpty(pluginCheckUrl) && !pluginCheckUrl.equals(litePluginCheckUrl)) {
            litePluginCheckUrl = pluginCheckUrl;
            saveLitePluginCheckUrl();
        }

        v = optIntSettingOr(settings, "applog_recovery_switch", 0);
        if (v > -1 && v != applogRecoverySwitch) {
            applogRecoverySwitch = v;
            changed = true;
        }

        // Each registered observer applies its own keys, and any one returning true marks the
        // settings changed.
        final Iterator<AppSettingsObserver> iter = ObserverManager.getObservers(AppSettingsObserver.class).iterator();
        while (iter.hasNext()) {
            final AppSettingsObserver settingsObserver = iter.next();
            if (settingsObserver.applySettings(settings)) {
                changed = true;
            }
        }

        // Read and passed to updateListener on every run, whether or not it changed.
        androidHotfixSwitch = optIntSettingOr(settings, "android_hotfix_switch", 1);
        notifyUpdateListener(androidHotfixSwitch);


        return changed;
    }

    /**
     * The onlywifi argument is the gate set by handleSettingsMessage; without it nothing is
     * applied. It can turn shareWhenFavor on when the server sends 1 but never off, and the
     * observer gets the same user settings.
     */
    protected boolean applyRepostFavor(JSONObject settings, boolean onlywifi) {
        boolean changed = false;
        if (onlywifi) {
            int v = optIntSetting(settings, "repost_favor");
            if (!shareWhenFavor && v == 1) {
                shareWhenFavor = true;
                changed = true;
            }
            final AppSettingsObserver settingsObserver = ObserverManager.getObserver(AppSettingsObserver.class);
            if (settingsObserver != null) {
                settingsObserver.onUserSettings(settings);
            }
        }
        return changed;
    }

    public boolean isAppLogRecoveryDisabled() {
        return 0 == applogRecoverySwitch;
    }

    /**
     * Cached on first use from the same "app_setting" file that getAppSettingPrefs opens.
     */
    @Override
    public SharedPreferences getPreferences() {
        if (null == appSettingPrefs) {
            appSettingPrefs = AppContextHolder.getAppContext().getSharedPreferences("app_setting", Context.MODE_PRIVATE);
        }
        return appSettingPrefs;
    }

    public IdCache.IdEntry getId(IdCache.IdEntry scriptId) {
        return messageIdStore.getId(scriptId);
    }

    /**
     * Returns "" rather than null when the key is missing.
     */
    protected String optStringSetting(JSONObject jo, String key) {
        return jo.optString(key);
    }

    public List<ItemAction> getMediaItems(long minTime, int count) {
        ItemHolder holder = findItem(null);
        return holder != null ? holder.queryItemActions(minTime, count) : null;
    }

    /**
     * Does nothing when the network is not allowed. The first allowed call initializes analytics
     * before onContextReady so AppLog is ready for the activity-create event; later calls only
     * repeat onContextReady.
     */
    public void onAppStart(Context context) {
        if (isNetworkAllowed(context)) {
            if (initialized) {
                onContextReady(context);
            } else {
                initAnalytics(context);
                onContextReady(context);
                MediaAppHelper.onAppInit();
                initialized = true;
            }
        }
    }

    public void removeMediaItem(MediaItem item) {
        ItemHolder holder = findItem(null);
        if (holder != null) {
            holder.removeMediaItem(item);
        }
    }

    public void removeListener(SettingsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Appends each non-empty URL that passes TTUtils.isHttpUrl to the stored JSON array; a null or
     * empty list leaves it unchanged. If the stored text is malformed, the exception resets the
     * store to null, so both old and new URLs are lost.
     */
    public void addAdTrackUrls(List<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            try {
                JSONArray jsonArray;
                if (StringUtils.isEmpty(this.adTrackUrlList)) {
                    jsonArray = new JSONArray();
                } else {
                    jsonArray = new JSONArray(this.adTrackUrlList);
                }
                for (String url : urls) {
                    if (!StringUtils.isEmpty(url) && TTUtils.isHttpUrl(url)) {
                        jsonArray.put(url);
                    }
                }
                this.adTrackUrlList = jsonArray.toString();
            } catch (Exception e) {
                this.adTrackUrlList = null;
            }
        }
    }

    public void onActivityPause2(Activity activity) {
        WsAppManager.getInstance().onActivityPause(activity);
        SsRedbadgeManager.inst(activity).onPause();
    }

    /**
     * Returns true while the active-push alert is not closed; pushID is not used.
     */
    public boolean isCloseActivePushAlert(String pushID) {
        return !closeActivePushAlert;
    }

    /**
     * Hands the JSON to the main-looper handler as message 108 instead of processing it on the
     * calling thread.
     */
    @Override
    public void sendSettingsMessage(JSONObject json) {
        uiHandler.sendMessage(Message.obtain(uiHandler, 108, json));
    }

    /**
     * Starts a settings fetch only when AppLog has both a device id and an install id, an activity
     * is given, and the network is up.
     */
    public void requestSettings(Activity activity) {
        if (!StringUtils.isEmpty(AppLog.getDeviceId()) && !StringUtils.isEmpty(AppLog.getInstallId())) {
            long curTime = System.currentTimeMillis();
            if (activity != null && !settingsRequesting) {
                // Throttled twice: over an hour since the last successful result and over two
                // minutes since the last start. For example, a success 61 minutes ago with a start
                // 1 minute ago starts nothing.
                if (curTime - lastSettingsTime > 3600000L//一小时拉取一次setting
                        && NetworkInfoUtils.isNetworkAvailable(activity)) {
                    if (curTime - lastSettingsRequestTime > 120000L) {//大于2分钟足够
                        lastSettingsRequestTime = curTime;
                        // Asks for the defaults as well until a result has reported them loaded.
                        new SettingsFetchThread(appContext, uiHandler, !defaultSettingLoaded).start();
                    }
                }
            }
        }
    }

    protected String getUserAgent() {
        return System.getProperty("http.agent");
    }

    protected String getDefaultShareTemplates() {
        return "";
    }

    public void updateMessageId(IdCache.IdEntry scriptId) {
        messageIdStore.addId(scriptId);
    }

    public void updateItems(List<Article> items) {
        ItemHolder holder = findItem(null);
        if (holder != null) {
            holder.updateArticles(items);
        }
    }

    @Override
    public void notifySettingsListeners() {
        // Null entries in the container are skipped.
        for (SettingsListener l : listeners) {
            if (l != null) {
                l.onSettingsChanged();
            }
        }
    }

    protected boolean optBooleanSetting(JSONObject jo, String key) {
        return jo.optBoolean(key);
    }

    /**
     * Returns -1 for a missing or non-numeric key, the long counterpart of optIntSetting.
     */
    protected long optLongSetting(JSONObject jo, String key) {
        return jo.optLong(key, -1);
    }

    @Override
    public void onAppVersionChanged() {
        // Before loadFromPreferences has run, the last version is read straight from preferences
        // with a default of 0.
        int lastVersion = versionLoaded ? lastVersionCode : (getAppSettingPrefs(appContext).getInt("last_version_code", 0));
        VersionUpgradeHelper.onVersionChanged(lastVersion, versionCode);
    }

    public void onNetworkStateChanged(boolean isNetworkOn) {

    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        MediaAppHelper.onLoginStateChanged();
    }

    /**
     * The foreground work is posted as message 102 so it runs on the main thread; checkAppTrack
     * runs on the caller's thread.
     */
    @Override
    public void onAppForeground() {
        uiHandler.sendEmptyMessage(102);

        checkAppTrack();
    }

    public String getExtraInfo() {
        return null;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    protected void onPostInit() {

    }

    protected void onSettingsUpdated() {
    }

    /**
     * Credits foreground time for the paused activity, forgets the current activity, persists a
     * pending first activation, and then runs onActivityPause2 unless the subclass intercepts the
     * pause.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof AbsActivity) {
            if (((AbsActivity) activity).enableMobClick()) {
                EventLogger.onPause(activity);
            }
        }

        //accumulate the foreground time
        long currentTime = System.currentTimeMillis();
        Activity currActivity = (currentActivity != null) ? currentActivity.get() : null;
        long foregroundTimeInSecond;
        // An activity that is not the tracked one gets a flat 5 seconds. Otherwise the time is
        // whole seconds since activityStartTime: a start at 10,000 ms and a pause at 17,500 ms
        // gives 7, while a pause at 10,800 ms gives 0, which is counted as 2.
        if (currActivity == null || currActivity != activity) {
            foregroundTimeInSecond = 5;
        } else {
            foregroundTimeInSecond = (currentTime - activityStartTime) / 1000;
            if (foregroundTimeInSecond <= 0) {
                foregroundTimeInSecond = 2;
            }
        }
        totalForegroundTime += foregroundTimeInSecond;
        sessionDuration += foregroundTimeInSecond;
        lastPauseTime = currentTime;

        if (currentActivity != null) {
            currentActivity.clear();
        }

        // saveSettings also clears the flag; it is cleared here as well so a second pause does not
        // save again.
        if (pendingFirstActivate) {
            saveSettings(activity);
            pendingFirstActivate = false;
        }

        if (!interceptActivityPause(activity)) {
            onActivityPause2(activity);
        }
    }

    /**
     * Records "repost_favor" so the next sendUserSettings includes it, and persists the value at
     * once.
     */
    public void setShareWhenFavor(Context appContext, boolean shareWhenFavor) {
        changedSettingKeys.add("repost_favor");
        this.shareWhenFavor = shareWhenFavor;
        SharedPreferences.Editor editor = getAppSettingPrefs(appContext).edit();
        editor.putBoolean("share_when_favor", this.shareWhenFavor);
        SharedPrefsEditorCompat.apply(editor);
    }

    public void updateMediaItems(List<ItemAction> items) {
        ItemHolder holder = findItem(null);
        if (holder != null) {
            holder.updateItemActions(items);
        }
    }

    /**
     * Uses the loaded field when available; otherwise it reads preferences with a default of 0.
     */
    public int getLastVersionCode() {
        return versionLoaded ? lastVersionCode : (getAppSettingPrefs(appContext).getInt("last_version_code", 0));
    }

    public boolean isShareWhenFavor() {
        return shareWhenFavor;
    }

    public boolean isShareWhenFavorShowed() {
        return shareWhenFavorShowed;
    }

    public long getSendInstallAppsInterval() {
        return sendInstallAppsInterval;
    }

    public long getSendRecentAppsInterval() {
        return sendRecentAppsInterval;
    }

    /**
     * Values of 1 or more allow it; applySettings never stores 0 or less here.
     */
    public boolean isInsideDownloadManagerAllowed() {
        synchronized (settingsLock) {
            return allowInsideDownloadManager >= 1;
        }
    }

    public boolean isTaobaoSdkDisabled() {
        return taobaoSdkDisable > 0;
    }

    public long getWapLoadTimeLimitWifi() {
        return wapLoadTimeLimitWifi;
    }

    public long getWapLoadTimeLimitMobile() {
        return wapLoadTimeLimitMobile;
    }

    public int getVideoStatisticsFlag() {
        return videoStatisticsFlag;
    }

    public boolean isVideoDiagnosisEnabled() {
        return videoDiagnosisFlag == 1;
    }

    public int getVideoPlayRetryInterval() {
        return videoPlayRetryInterval;
    }

    public int getVideoPlayRetryPolicy() {
        return videoPlayRetryPolicy;
    }

    /**
     * Single-flight: a second call while a download runs, or with no URL, does nothing; handleMsg
     * clears the flag on 106 or 107.
     */
    public void requestDownloadWhiteList() {
        if (!whiteListRequesting && !StringUtils.isEmpty(downloadWhiteListFileUrl)) {
            whiteListRequesting = true;
            new WhiteListDownloadThread(appContext, uiHandler, downloadWhiteListFileUrl).start();
        }
    }

    /**
     * Falls back to the built-in rule string when the stored one is empty, and again when it
     * yields no usable pairs, so the list returned is built from one of the two.
     */
    public List<Pair<Pattern, String>> getMobileRegexRules() {
        if (StringUtils.isEmpty(mobileRegexAndroid)) {
            mobileRegexAndroid = "[['^(\\\\+86)?(1\\\\d{10})$', '$2']]";
        }
        List<Pair<Pattern, String>> reList = parseUrlRewriteRules(mobileRegexAndroid);
        if (reList.isEmpty()) {
            reList = parseUrlRewriteRules("[['^(\\\\+86)?(1\\\\d{10})$', '$2']]");
        }
        return reList;
    }

    /**
     * Re-reads the persisted switch on each call and overwrites the field, so a value from
     * applySettings counts only after it has been saved.
     */
    public boolean isMonitorImageFrescoEnabled() {
        if (this.appContext != null) {
            SharedPreferences sp = this.getAppSettingPrefs(this.appContext);
            monitorImageFrescoSwitch = sp.getInt("monitor_image_fresco_SWITCH", 1);
        }
        return this.monitorImageFrescoSwitch == 1;
    }

    public boolean isRetryHtmlLoadEnabled() {
        return retryHtmlLoadSwitch == 1;
    }

    /**
     * Only an explicit 0 turns this off; the unset -1 still installs the system http.agent value.
     */
    protected void refreshUserAgent() {
        if (unifyApiUseragent != 0) {
            NetworkInfoUtils.setUserAgent(getUserAgent());
        }
    }

    /**
     * Posted on EventBus after every handled settings fetch, whether or not a value changed.
     */
    public static class SettingsChangedEvent {
    }

    /**
     * Called by notifySettingsListeners; registered through addListener and removeListener.
     */
    public interface SettingsListener {
        void onSettingsChanged();
    }

    public Application getApplication() {
        return null;
    }

    public Class<?> getMainActivityClass() {
        return null;
    }

    /**
     * Application context taken from appConfig, or null when appConfig is null.
     */
    public final Context appContext;

    /**
     * Running version code, or 1 when appConfig is null; onAppVersionChanged compares it with the
     * last stored one.
     */
    protected final int versionCode;

    /** The image pipeline of the app: large images are decoded downsampled. */
    public ImagePipelineConfig getImagePipelineConfig() {
        // A new config is built on every call.
        return ImagePipelineConfig.newBuilder(appContext).setDownsampleEnabled(true).build();
    }

    /**
     * Throws instead of returning null so a missing configuration fails at the first use.
     */
    public AppContext getAppConfig() {
        if (appConfig == null) {
            Logger.error("AppData", "appContxt not init");
            throw new IllegalStateException("appContxt not init");
        }
        return appConfig;
    }

    public boolean isInitialized() {
        return initialized;
    }

    protected boolean getSendUserSettingsResult() {
        return getAppSettingPrefs(appContext).getBoolean("send_user_settings_result", false);
    }

    protected long getLastSendUserSettingsTime() {
        return getAppSettingPrefs(appContext).getLong("last_send_user_settings_time", 0);
    }

    /**
     * Sends only the keys recorded in changedSettingKeys.
     */
    public void syncUserSettings() {
        sendUserSettings(false);
    }

    /**
     * Resends every setting when the last upload is not marked successful or when the last success
     * is at least a day old; a success 25 hours ago triggers a full resend.
     */
    public void checkUserSettingsSync() {
        boolean sendUserSettingsResult = getSendUserSettingsResult();
        long lastSendSettingsTime = getLastSendUserSettingsTime();
        boolean needSend = false;
        if (System.currentTimeMillis() - lastSendSettingsTime >= TimeUnit.DAYS.toMillis(1)) {
            needSend = true;
        }
        if (!sendUserSettingsResult || needSend) {
            sendUserSettings(true);
        }
    }

    protected boolean isReportSendHtmlDefault() {
        return true;
    }

    /**
     * Only activity contexts count. The current version code is written when it differs from the
     * loaded one, but the lastVersionCode field keeps the old value for the rest of the process.
     */
    protected void onContextReady(Context context) {
        if (context instanceof Activity) {
            AppLog.onActivityCreate(context);
            int currVersionCode = appConfig.getVersionCode();
            if (currVersionCode != lastVersionCode) {
                SharedPreferences settingsPrefs = getAppSettingPrefs(appContext);
                SharedPreferences.Editor editor = settingsPrefs.edit();
                editor.putInt("last_version_code", currVersionCode);
                SharedPrefsEditorCompat.apply(editor);
            }
        }
    }

    /**
     * Persisted at once; unlike setShareWhenFavor it is not queued for upload.
     */
    public void setShareWhenFavorShowed(Context context, boolean shareWhenFavorShowed) {
        this.shareWhenFavorShowed = shareWhenFavorShowed;
        SharedPreferences.Editor editor = getAppSettingPrefs(context).edit();
        editor.putBoolean("share_when_favor_showed", this.shareWhenFavorShowed);
        SharedPrefsEditorCompat.apply(editor);
    }

    protected boolean isActivityTracked(Activity activity) {
        return true;
    }

    public Activity getCurrentActivity() {
        return (currentActivity != null) ? currentActivity.get() : null;
    }

    /**
     * Drains the stored list: it returns null when nothing is stored, skips non-string entries,
     * and clears the store even when parsing fails, in which case the returned list may be empty.
     */
    public List<String> takeAdTrackUrls() {
        List<String> result = null;
        if (!StringUtils.isEmpty(adTrackUrlList)) {
            result = new ArrayList<String>();
            try {
                JSONArray jsonArray = new JSONArray(adTrackUrlList);
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    if (jsonArray.opt(i) instanceof String) {
                        result.add(jsonArray.optString(i));
                    }
                }
            } catch (Exception e) {
                //ignore;
            }
            adTrackUrlList = null;
        }
        return result;
    }

    public int getKeepNotifyCount() {
        return keepNotifyCount;
    }

    public int getMaxNotifyCount() {
        return maxNotifyCount;
    }

    public int getNotifyFreshPeriod() {
        return notifyFreshPeriod;
    }

    public boolean isForceJsPermission() {
        return forceJsPermission > 0;
    }

    public boolean isAllowHtmlVideo() {
        return allowHtmlVideo;
    }

    public boolean isForceNoHwAcceleration() {
        return forceNoHwAcceleration > 0;
    }

    public int getLastVersionCodeCached() {
        return lastVersionCode;
    }

    /**
     * Runs on the main looper; each case handles the result of one worker thread or the foreground
     * signal.
     */
    @Override
    public void handleMsg(Message message) {
        switch (message.what) {
            case 102: {
                // The start task and the settings request need both a client id and a device id;
                // the device-year event, code dispatch and observer call run either way.
                if (!StringUtils.isEmpty(AppLog.getClientId()) && !StringUtils.isEmpty(AppLog.getDeviceId())) {
                    TaskExecutor.execute(new AppStartTask(this), new Void[0]);
                    Activity activity = getCurrentActivity();
                    if (activity != null) {
                        requestSettings(activity);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("year", com.facebook.device.yearclass.YearClass.get(AppContextHolder.getAppContext()));
                EventTracker.logEvent("device_year", bundle);
                dispatchPendingCode();
                AppSettingsObserver settingsObserver = ObserverManager.getObserver(AppSettingsObserver.class);
                if (settingsObserver != null) {
                    settingsObserver.onAppForeground();
                }
                break;
            }
            // White-list download finished; the body is parsed into whiteListUrls, stamped and
            // written with commit so it is on disk before the handler returns.
            case 106:
                whiteListRequesting = false;
                if (message.obj instanceof String) {
                    downloadWhiteListFileStr = (String) message.obj;
                    loadWhiteListFromString();
                    downloadWhiteListFileTime = System.currentTimeMillis();
                    SharedPreferences.Editor editor = getAppSettingPrefs(appContext).edit();
                    editor.putString("download_white_list_file_str", downloadWhiteListFileStr);
                    editor.putLong("download_white_list_file_time", downloadWhiteListFileTime);
                    editor.commit();
                }
                break;
            // Download failed: only the in-flight flag is cleared, so a later
            // requestDownloadWhiteList can try again.
            case 107:
                whiteListRequesting = false;
                break;
            // Upload succeeded: checkUserSettingsSync will not resend before a day passes.
            case 10005:
                saveSendUserSettingsResult(true);
                saveLastSendUserSettingsTime(System.currentTimeMillis());
                sendingUserSettings = false;
                break;
            case 10006:
                sendingUserSettings = false;
                break;
            // Settings fetched: the result is kept for getJsonConfig and applied, and the observer
            // is told the settings are ready even if the payload is not a Result.
            case 10008: {
                settingsRequesting = false;
                if (message.obj instanceof SettingsFetchThread.Result) {
                    settingsData = (SettingsFetchThread.Result) message.obj;
                    handleSettingsMessage(settingsData);
                    onSettingsUpdated();
                }
                Logger.debug("ObserverManager", "MSG_GET_SETTING_OK MediaAppData");
                AppSettingsObserver settingsObserver = ObserverManager.getObserver(AppSettingsObserver.class);
                if (settingsObserver != null) {
                    if (Logger.isDebug()) {
                        Logger.debug("ObserverManager", "onSettingisOk MediaAppData");
                    }
                    settingsObserver.onSettingsReady();
                }
                break;
            }
            case 10009:
                settingsRequesting = false;
                break;
            // Saves a push message id only when arg1 is 1, then writes all settings so the id list
            // survives a restart.
            case 10010:
                if (message.obj instanceof IdCache.IdEntry) {
                    int saveFlag = message.arg1;
                    IdCache.IdEntry entry = (IdCache.IdEntry) message.obj;
                    if (Logger.isDebug()) {
                        Logger.debug("PushService", "save MessageId = " + entry.toString());
                    }
                    if (saveFlag == 1) {
                        updateMessageId(entry);
                        saveSettings(appContext);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The context is not used; preferences come from getPreferences, and the user agent is
     * refreshed since unify_api_useragent may have changed.
     */
    protected void loadSettings(Context context) {
        loadFromPreferences(getPreferences());
        refreshUserAgent();
    }

    /**
     * Writes every field through saveToEditor into the given context's "app_setting" file with
     * apply; clearing pendingFirstActivate first marks the first activation as stored.
     */
    public void saveSettings(Context context) {
        pendingFirstActivate = false;
        SharedPreferences.Editor editor = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit();
        saveToEditor(editor);
        SharedPrefsEditorCompat.apply(editor);
    }

    protected void saveLastSendUserSettingsTime(long time) {
        SharedPreferences.Editor editor = getAppSettingPrefs(appContext).edit();
        editor.putLong("last_send_user_settings_time", time);
        SharedPrefsEditorCompat.apply(editor);
    }

    public MediaItem getMediaItem(long id) {
        ItemHolder holder = findItem(null);
        return holder != null ? holder.getMediaItem(id) : null;
    }

    /**
     * The observer queues its own keys first. checkAll adds night_mode and repost_favor
     * unconditionally; otherwise only keys recorded in changedSettingKeys are added, as 1 or 0.
     */
    protected void addSettingChanges(boolean checkAll) {
        AppSettingsObserver settingsObserver = ObserverManager.getObserver(AppSettingsObserver.class);
        if (settingsObserver != null) {
            settingsObserver.addSettingChanges(checkAll);
        }
        if (checkAll || changedSettingKeys != null && !changedSettingKeys.isEmpty()) {
            if (checkAll || changedSettingKeys.contains("night_mode")) {
                addSettingItem("night_mode", NightMode.isNightMode() ? 1 : 0);
            }
            if (checkAll || changedSettingKeys.contains("repost_favor")) {
                addSettingItem("repost_favor", shareWhenFavor ? 1 : 0);
            }
        }
    }

    public SharedPreferences getAppSettingPrefs(Context context) {
        return context.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
    }

    /**
     * Non-http urls starting with one of the intercept prefixes are intercepted.
     */
    public boolean shouldInterceptUrl(String url) {
        if (url == null) {
            return false;
        }
        if (TTUtils.isHttpUrl(url)) {
            return false;
        }
        // Matching is a case-sensitive prefix test on non-http URLs; with an empty list nothing is
        // intercepted.
        for (String prefix : interceptUrls) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty URL passes, an empty list rejects everything else, and otherwise any listed
     * substring in the URL is enough.
     */
    public boolean isInDownloadWhiteList(String url) {
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        if (downloadWhiteList.isEmpty()) {
            return false;
        }
        for (String item : downloadWhiteList) {
            if (url.indexOf(item) >= 0) {
                return true;
            }
        }
        return false;
    }

    public long getClearCacheTime(Context context) {
        return clearCacheTime;
    }

    /**
     * Unlike isInDownloadWhiteList, an empty list lets every URL through; otherwise any listed
     * substring in the URL is enough.
     */
    public boolean isInWhiteListFile(String url) {
        if (whiteListUrls == null || whiteListUrls.isEmpty()) {
            return true;
        }
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        for (String item : whiteListUrls) {
            if (url.indexOf(item) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Kept in memory and persisted at once with apply.
     */
    public void setLastLoginMobile(String lastLoginMobile) {
        this.lastLoginMobile = lastLoginMobile;
        SharedPreferences.Editor editor = getAppSettingPrefs(appContext).edit();
        editor.putString("last_login_mobile", lastLoginMobile);
        SharedPrefsEditorCompat.apply(editor);
    }
}

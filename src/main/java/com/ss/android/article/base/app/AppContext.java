/*
 * Holds the app-wide state of one process behind a lazily made singleton. Most getters and setters
 * are thin wrappers over the app's shared preferences through bool, integer and number and their
 * put counterparts, each with its own key and default; many public names are aliases that call the
 * same wrapper. Other state lives in memory for the process: the combined settings object, weakly
 * held listeners and screens, a bounded article cache, per-category feed times, saved feed lists
 * and deleted ad ids. Notifications copy the live listeners under a lock and call them outside it.
 */
package com.ss.android.article.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuffColorFilter;

import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.article.base.app.setting.AbSettings$$Impl;
import com.ss.android.article.base.app.setting.AppSettings;
import com.ss.android.article.base.app.setting.AppSettings$$Impl;
import com.ss.android.article.base.feature.app.image.ImageManager;
import com.ss.android.article.base.feature.app.schema.AdsAppActivity;
import com.ss.android.article.base.feature.feed.FeedHost;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.location.LocationPreferences;
import com.ss.android.image.ImageCacheManager;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.MediaAppData;
import com.ss.android.theme.NightMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's data of this process (see {@link BaseAppData}), made on first use for the running
 * application: its settings (server A/B and app settings, kept in the app's preferences, read as
 * one {@link Settings} whatever name a caller asks for them by), the user's choices (font size,
 * image and comment modes, players, search options), the splash and feed bookkeeping, the current
 * video and city, and the listeners of the main screen.
 */
public class AppContext extends BaseAppData implements LocationPreferences.AlertListener {

    /** The A/B settings and the app settings as one object; methods only the app settings have are passed on. */
    public static class Settings extends AbSettings$$Impl {
        /**
         * Loaded in getAbSettings right after the A/B part, from the same preferences. Every
         * delegating method below reads this object, so a Settings made elsewhere has app values
         * that were never loaded from preferences.
         */
        final AppSettings app = new AppSettings$$Impl();

        public boolean disableDetailFragmentPreload() {
            return app.disableDetailFragmentPreload();
        }

        public int getRequestMobileDelay() {
            return app.getRequestMobileDelay();
        }

        public long getUploadContactControl() {
            return app.getUploadContactControl();
        }

        public String getVideoUploadConfig() {
            return app.getVideoUploadConfig();
        }

        public int getVideoUploadStra() {
            return app.getVideoUploadStra();
        }

        public boolean isFirstRefreshTips() {
            return app.isFirstRefreshTips();
        }

        public void setFirstRefreshTips(boolean first) {
            app.setFirstRefreshTips(first);
        }

        public int getFirstRefreshTipsInterval() {
            return app.getFirstRefreshTipsInterval();
        }

        public boolean isShowSubChannel() {
            return app.isShowSubChannel();
        }

        public boolean isLargeImageDialogRepeatEnabled() {
            return app.isLargeImageDialogRepeatEnabled();
        }

        public boolean isShowRefreshButton() {
            return app.isShowRefreshButton();
        }

        public boolean shouldPreloadFeed() {
            return app.shouldPreloadFeed();
        }

        public String getSenseTimeLicenceUrl() {
            return app.getSenseTimeLicenceUrl();
        }

        public String getSenseTimeLicenceMd5() {
            return app.getSenseTimeLicenceMd5();
        }

        public int getUgcMediaMakerNewAnswerDuration() {
            return app.getUgcMediaMakerNewAnswerDuration();
        }

        public int getUgcMediaMakerShortVideoDuration() {
            return app.getUgcMediaMakerShortVideoDuration();
        }

        public boolean needCheckPhoneNumBeforePost() {
            return app.needCheckPhoneNumBeforePost();
        }

        public boolean shouldUseNewImageCompressStrategy() {
            return app.shouldUseNewImageCompressStrategy();
        }

        public int getHorizonalImageMaxSize() {
            return app.getHorizonalImageMaxSize();
        }

        public int getNormalImageMaxSize() {
            return app.getNormalImageMaxSize();
        }

        public int getVerticalImageMaxSize() {
            return app.getVerticalImageMaxSize();
        }

        public boolean disableDetail302Check() {
            return app.disableDetail302Check();
        }

        public int getRefreshStrategy() {
            return app.getRefreshStrategy();
        }

        public boolean getVideoHardwareEncodeEnable() {
            return app.getVideoHardwareEncodeEnable();
        }

        /** The key the feedback screen sends with each message. */
        public String getFeedbackAppKey() {
            // Read from preferences on each call rather than from the loaded settings, so a newly
            // stored key is seen at once; empty when unset.
            return AppContext.getInstance().getPreferences().getString("feedback_appkey", "");
        }
    }

    /** Whether posting is open, and the topic and source a new post gets. */
    public class PublishConfig {
        /**
         * An inner class, so each call reads the enclosing instance's preferences at the moment of
         * the call and nothing is cached. Posting counts as open until publish_blocked is stored
         * as true.
         */
        public boolean isPublishBlocked() {
            return bool("publish_blocked", false);
        }

        public String getBlockedMessage() {
            return getPreferences().getString("publish_blocked_message", "");
        }

        public String getTopic() {
            return getPreferences().getString("publish_topic", "");
        }

        public int getSource() {
            return getPreferences().getInt("publish_source", 0);
        }

        public boolean isNightMode() {
            return AppContext.this.isNightMode();
        }
    }

    /**
     * Static, so it outlives any one instance; true until a caller turns it off.
     */
    private static boolean welcomeDialogEnabled = true;

    public final Context context;
    public int logcatExportMode;
    public int crashEncryptMode;
    public boolean crashLogInitialized;
    public String desc;
    public long descUpdateTime;
    public final Map<String, Boolean> lastReadEnableMap = new HashMap<>();

    /**
     * Null until the first getAbSettings call; after that, the same object for the rest of the
     * process.
     */
    private Settings settings;
    private final PublishConfig publishConfig = new PublishConfig();
    /**
     * Taken when this object is built, which happens on the first getInstance call of the process.
     */
    private final long launchTime = System.currentTimeMillis();
    private String currentVideoId;
    private String currentCity;
    private String userCity;
    private boolean mainFeedRequested;
    private boolean silenceRefresh;
    private boolean silenceRefreshPending;
    private boolean detailPageShowing;
    private int shownCount;
    /**
     * feedHost and currentContext are weak, so a finished screen can be collected; their getters
     * then return null.
     */
    private WeakReference<FeedHost> feedHost;
    private WeakReference<Context> currentContext;
    /**
     * Weak references, so a listener that is never unregistered does not keep its owner alive;
     * cleared entries are pruned only by unregisterAppListener.
     */
    private final List<WeakReference<ResultCallback>> appListeners = new ArrayList<>();
    /**
     * Per-category times, keyed by category name and kept only in memory; the setters ignore a
     * null category because ConcurrentHashMap refuses null keys.
     */
    private final Map<String, Long> categoryRefreshTime = new ConcurrentHashMap<>();
    private final Map<String, Long> categoryTopTime = new ConcurrentHashMap<>();
    private final Map<String, Long> categoryTipExpireTime = new ConcurrentHashMap<>();

    /**
     * Stores itself in the shared instance field, which is how getInstance finds the object built
     * by its subclass.
     */
    protected AppContext(com.ss.android.common.AppContext app) {
        super(app, app.getAppName(), app.getWeixinAppId());
        context = app.getContext();
        instance = this;
    }

    public static synchronized AppContext getInstance() {
        // Builds the data when the field is null or holds a BaseAppData of another kind. The new
        // object is not kept here: the value returned is read back from instance, which this
        // class's constructor sets. Being static synchronized, two threads cannot both build it.
        if (!(instance instanceof AppContext)) {
            new AppData(AppContextHolder.getInstance());
        }
        return (AppContext) instance;
    }

    public static AppContext inst() {
        return getInstance();
    }

    public static AppContext getAppData() {
        return getInstance();
    }

    public static PorterDuffColorFilter getNightColorFilter() {
        return MediaAppData.getColorFilter();
    }

    public static void setWelcomeDialogEnabled(boolean enabled) {
        welcomeDialogEnabled = enabled;
    }

    public static boolean isWelcomeDialogEnabled() {
        return welcomeDialogEnabled;
    }

    /** Whether the splash should read settings ahead; only once the app has run before. */
    public static boolean shouldPreload() {
        // False until onSplashStarted has stored has_launched, so the very first launch after
        // install does not preload.
        return getInstance().getPreferences().getBoolean("has_launched", false);
    }

    // ---- preferences ----

    boolean bool(String key, boolean def) {
        // The read helpers return the given default when the key is absent. The put helpers use
        // apply, so a new value is visible to later reads at once while the disk write happens in
        // the background.
        return getPreferences().getBoolean(key, def);
    }

    private void putBool(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    private int integer(String key, int def) {
        return getPreferences().getInt(key, def);
    }

    @Override
    public void saveInt(String key, int value) {
        // Routes the base class's integer save through the same preferences.
        putInt(key, value);
    }

    private void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    private long number(String key, long def) {
        return getPreferences().getLong(key, def);
    }

    private void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    // ---- settings ----

    /** The settings, loaded from the app's preferences on first use. */
    public synchronized Settings getAbSettings() {
        // Synchronized so concurrent first callers share one Settings. Order matters: the A/B data
        // is loaded, afterLoadAppSetting runs on it, then the app part loads from the same
        // preferences. Later calls return the cached object without reading preferences again, so
        // values stored afterwards are not seen through it.
        if (settings == null) {
            settings = new Settings();
            SharedPreferences prefs = getPreferences();
            settings.loadData(prefs);
            settings.afterLoadAppSetting();
            settings.app.loadData(prefs);
        }
        return settings;
    }

    /**
     * This getter and the other Settings getters down to getImmersionChecker all return the same
     * object.
     */
    public Settings getAppSettings() {
        return getAbSettings();
    }

    public Settings getSettings() {
        return getAbSettings();
    }

    public Settings getFeedSettings() {
        return getAbSettings();
    }

    public Settings getFeatureSettings() {
        return getAbSettings();
    }

    public Settings getFeatureConfig() {
        return getAbSettings();
    }

    public Settings getAppLogConfig() {
        return getAbSettings();
    }

    public Settings getAppLogSettings() {
        return getAbSettings();
    }

    public Settings getTabConfig() {
        return getAbSettings();
    }

    public Settings getLaunchSettings() {
        return getAbSettings();
    }

    public Settings getUgcImageSettings() {
        return getAbSettings();
    }

    public Settings getUgcVideoSettings() {
        return getAbSettings();
    }

    public Settings getImageCompressSettings() {
        return getAbSettings();
    }

    public Settings getImageSettings() {
        return getAbSettings();
    }

    public Settings getUploadSettings() {
        return getAbSettings();
    }

    public Settings getVideoUploadSettings() {
        return getAbSettings();
    }

    public Settings getImmersionChecker() {
        return getAbSettings();
    }

    public PublishConfig getPublishConfig() {
        return publishConfig;
    }

    public void preloadSettings() {
        getAbSettings();
    }

    /**
     * The context argument is ignored; the data's own preferences are returned.
     */
    public SharedPreferences getAppPreferences(Context ctx) {
        return getPreferences();
    }

    // ---- A/B flags of the launch (kept in preferences; none are set unless stored) ----

    public boolean isAbFlagsEnabled() {
        // Each launch flag reads its own key: booleans default to false, integers to 0 and the
        // string to empty.
        return bool("ab_flags_enabled", false);
    }

    public boolean isAbOptionC1() {
        return bool("ab_option_c1", false);
    }

    public boolean isAbOptionC3() {
        return bool("ab_option_c3", false);
    }

    public boolean isAbOptionC3Excluded() {
        return bool("ab_option_c3_excluded", false);
    }

    public boolean isAbOptionG1() {
        return bool("ab_option_g1", false);
    }

    public int getFirstConfig() {
        return integer("ab_first_config", 0);
    }

    public int getSecondConfig() {
        return integer("ab_second_config", 0);
    }

    public String getThirdConfig() {
        return getPreferences().getString("ab_third_config", "");
    }

    public void addSettingsListener(MediaAppData.SettingsListener listener) {
        addListener(listener);
    }

    public void removeSettingsListener(MediaAppData.SettingsListener listener) {
        removeListener(listener);
    }

    // ---- the app ----

    public Application getApp() {
        // Taken from the holder on each call rather than kept here.
        return AppContextHolder.getApplication();
    }

    public Context getContext() {
        return context;
    }

    public com.ss.android.common.AppContext getAppInfo() {
        // getAppInfo, getAppContext and getSettingsSource all return the same base app config.
        return getAppConfig();
    }

    public com.ss.android.common.AppContext getAppContext() {
        return getAppConfig();
    }

    public com.ss.android.common.AppContext getSettingsSource() {
        return getAppConfig();
    }

    /**
     * 0 when no app config is set; getWeixinAppId and getAppName3 likewise return null in that
     * case.
     */
    public long getAbValue() {
        return getAppConfig() != null ? getAppConfig().getAbValue() : 0;
    }

    public String getWeixinAppId() {
        return getAppConfig() != null ? getAppConfig().getWeixinAppId() : null;
    }

    public String getReleaseInfo() {
        return getExtraInfo();
    }

    public long getLaunchTime() {
        return launchTime;
    }

    public Intent getMainActivityIntent() {
        // A new Intent on each call, aimed at the class the base data names as the main activity.
        return new Intent(context, getMainActivityClass());
    }

    @Override
    public String getAppName3() {
        return getAppConfig() != null ? getAppConfig().getAppName() : null;
    }

    /** Drops cached items; this data keeps no item store (findItem finds none), so none are held. */
    @Override
    public void reset() {
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    /** The app's own scheme (sslocal://) opens its screens through AdsAppActivity. */
    @Override
    public Class<? extends Activity> getBrowserActivityClass() {
        return AdsAppActivity.class;
    }

    @Override
    public boolean interceptActivityPause(Activity activity) {
        return false;
    }

    public AlertDialogs.Builder createDialogBuilder(Context ctx) {
        return new AlertDialogs.Builder(ctx);
    }

    // ---- account results and the main screen's listeners ----

    /** Passes an account result (login or logout) on to the app listeners. */
    @Override
    public void onResult(boolean success, int code) {
        // Live listeners are copied under the lock and called outside it, so a callback may
        // register or unregister listeners without changing the list while it is being walked.
        // Cleared references are skipped but stay in the list.
        List<ResultCallback> targets = new ArrayList<>();
        synchronized (appListeners) {
            for (WeakReference<ResultCallback> ref : appListeners) {
                if (ref.get() != null) {
                    targets.add(ref.get());
                }
            }
        }
        for (ResultCallback callback : targets) {
            callback.onResult(success, code);
        }
    }

    public void registerAppListener(ResultCallback listener) {
        synchronized (appListeners) {
            // There is no check for duplicates: a listener added twice is called twice per result,
            // and unregisterAppListener removes both entries.
            appListeners.add(new WeakReference<>(listener));
        }
    }

    public void unregisterAppListener(ResultCallback listener) {
        synchronized (appListeners) {
            // Walking backwards keeps the indexes of unvisited entries stable while entries are
            // removed; entries whose referent was collected are removed too.
            for (int i = appListeners.size() - 1; i >= 0; i--) {
                if (appListeners.get(i).get() == null || appListeners.get(i).get() == listener) {
                    appListeners.remove(i);
                }
            }
        }
    }

    public void setFeedHost(FeedHost host) {
        // Replaced, not added: only the last host is held.
        feedHost = new WeakReference<>(host);
    }

    public FeedHost getFeedHost() {
        return feedHost == null ? null : feedHost.get();
    }

    /** The screen now in front, for dialogs that need an activity. */
    public void updateContext(Context ctx) {
        // Each call replaces the previous front screen; the splash, the main screen and
        // attachContext all come through here.
        currentContext = new WeakReference<>(ctx);
    }

    public Activity getCurrentActivity() {
        // Null when no context was set, when it was collected, or when it is not an Activity (an
        // application context, say).
        Context ctx = currentContext == null ? null : currentContext.get();
        return ctx instanceof Activity ? (Activity) ctx : null;
    }

    /** Readies the feed before the main screen shows it: its settings are loaded. */
    public void prepareFeed() {
        // prepareFeed, preloadData, preloadSettings, initFeedData and refreshAppState all just
        // call getAbSettings, so only the first of them to run loads anything.
        getAbSettings();
    }

    public void preloadData() {
        getAbSettings();
    }

    public void onActivityPause(Activity activity) {
        // Stored before the base pause handling, so isSilenceRefreshExpired measures from this
        // moment.
        putLong("last_leave_time", System.currentTimeMillis());
        onActivityPaused(activity);
    }

    public long getLastLeaveTime() {
        return number("last_leave_time", 0);
    }

    /** A city alert of the location helper: the city the user is in. */
    @Override
    public void onAlert(int command, String city, String title) {
        // A null city keeps the last one; command and title are not used.
        if (city != null) {
            userCity = city;
        }
    }

    // ---- the main screen ----

    /** Told when the app's data about an item changes, so a list showing it can update or drop it. */
    public interface DataChangeListener {
        void onAdDeleted(long adId);

        void onGroupDeleted(com.ss.android.model.Article article);

        void onGroupUpdate(com.ss.android.model.Article article);
    }

    /**
     * Weakly held; entries are pruned only when removeDataChangeListener runs.
     */
    private final List<WeakReference<DataChangeListener>> dataChangeListeners = new ArrayList<>();
    /**
     * An access-ordered LinkedHashMap: each get or put moves the entry to the end, and
     * removeEldestEntry drops the front entry once a put brings the size to 201. At most 200
     * articles stay, and the least recently used goes first.
     */
    private final Map<String, com.ss.android.article.base.feature.model.Article> articleCache =
            new java.util.LinkedHashMap<String, com.ss.android.article.base.feature.model.Article>(64, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, com.ss.android.article.base.feature.model.Article> eldest) {
                    return size() > 200;
                }
            };
    /**
     * Last change time per item type, in milliseconds, for this process only.
     */
    private final Map<com.ss.android.model.ItemType, Long> itemChangeTimes = new ConcurrentHashMap<>();
    /**
     * Each entry is four longs: from group, group, item and aggregation type. onArticleImpression
     * bounds the list to 100 entries.
     */
    private final List<long[]> articleImpressions = new ArrayList<>();
    /**
     * Volatile, so a thread sees the flag that another thread set in startDelayedTasks.
     */
    private volatile boolean delayedTasksStarted;

    /** The main screen has come to the front. */
    public void register(Activity main) {
        // Only records the activity as the current context.
        initContext(main);
    }

    /** The main screen has gone to the back. */
    public void unregister(Activity main) {
        // Goes through onActivityPause, so the leave time is saved.
        onMainActivityPaused(main);
    }

    public void attachContext(Context ctx) {
        updateContext(ctx);
    }

    /** A listener of the app's state as the main screen follows it; see {@link #registerAppListener}. */
    public void addFeedListener(ResultCallback listener) {
        // Uses the same list as the app listeners, so feed listeners receive account results too.
        registerAppListener(listener);
    }

    public void removeFeedListener(ResultCallback listener) {
        unregisterAppListener(listener);
    }

    public void initFeedData() {
        prepareFeed();
    }

    public void onMainResume() {
        // Wall-clock time of the last main-screen resume; getLastResumeTime reads it back, 0 if
        // never stored.
        putLong("last_resume_time", System.currentTimeMillis());
    }

    public long getLastResumeTime() {
        return number("last_resume_time", 0);
    }

    /** Reads the settings again, as they may have changed while the app was in the back. */
    public void refreshAppState() {
        getAbSettings();
    }

    /** Starts, once, the work put off until the main screen is up: loading the data kept for later. */
    public void startDelayedTasks() {
        if (delayedTasksStarted) {
            return;
        }
        delayedTasksStarted = true;
        // The settings load runs on a background thread. getAbSettings is synchronized, so a
        // main-thread caller arriving meanwhile waits for it rather than loading twice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                preloadData();
            }
        }, "app-delayed-tasks").start();
    }

    // ---- items ----

    public void addDataChangeListener(DataChangeListener listener) {
        synchronized (dataChangeListeners) {
            dataChangeListeners.add(new WeakReference<>(listener));
        }
    }

    public void removeDataChangeListener(DataChangeListener listener) {
        synchronized (dataChangeListeners) {
            for (int i = dataChangeListeners.size() - 1; i >= 0; i--) {
                DataChangeListener l = dataChangeListeners.get(i).get();
                if (l == null || l == listener) {
                    dataChangeListeners.remove(i);
                }
            }
        }
    }

    /**
     * A snapshot of the live listeners taken under the lock, so the notify methods call listeners
     * without holding it.
     */
    private List<DataChangeListener> dataChangeListeners() {
        List<DataChangeListener> out = new ArrayList<>();
        synchronized (dataChangeListeners) {
            for (WeakReference<DataChangeListener> ref : dataChangeListeners) {
                DataChangeListener l = ref.get();
                if (l != null) {
                    out.add(l);
                }
            }
        }
        return out;
    }

    /**
     * Listeners are called on the caller's thread, in the order they were added.
     */
    public void notifyAdDeleted(long adId) {
        for (DataChangeListener l : dataChangeListeners()) {
            l.onAdDeleted(adId);
        }
    }

    /** An item was deleted: it leaves the cache, and every list is told. */
    public void notifyGroupDeleted(com.ss.android.model.Article article) {
        // A null article is ignored before the cache or the listeners are touched.
        if (article == null) {
            return;
        }
        synchronized (articleCache) {
            // Removed by the same key cacheArticle used, so the detail page cannot pick up a
            // deleted article from the cache.
            articleCache.remove(article.getItemKey());
        }
        for (DataChangeListener l : dataChangeListeners()) {
            l.onGroupDeleted(article);
        }
    }

    public void notifyGroupUpdate(com.ss.android.model.Article article) {
        // Unlike a deletion, an update leaves the cached article in place.
        if (article == null) {
            return;
        }
        for (DataChangeListener l : dataChangeListeners()) {
            l.onGroupUpdate(article);
        }
    }

    /** Keeps an article by its key (see {@link com.ss.android.article.base.feature.model.Article#buildItemKey}) for the detail page. */
    public void cacheArticle(com.ss.android.article.base.feature.model.Article article) {
        if (article != null) {
            synchronized (articleCache) {
                // A put with an existing key replaces the article and counts as a use for eviction
                // order.
                articleCache.put(article.getItemKey(), article);
            }
        }
    }

    public com.ss.android.article.base.feature.model.Article getCachedArticle(String itemKey) {
        // A null key returns null without locking.
        if (itemKey == null) {
            return null;
        }
        // The read also locks, because in access order a get reorders the map and so changes it
        // just as a put does.
        synchronized (articleCache) {
            return articleCache.get(itemKey);
        }
    }

    /** Items of this type were changed elsewhere (one was published, say); lists showing them reload. */
    public void notifyItemChanged(com.ss.android.model.ItemType type) {
        if (type != null) {
            // Overwrites the earlier time; a null type is ignored.
            itemChangeTimes.put(type, System.currentTimeMillis());
        }
    }

    /** When items of this type last changed, 0 if never in this process. */
    public long getItemChangedTime(com.ss.android.model.ItemType type) {
        Long time = type == null ? null : itemChangeTimes.get(type);
        return time == null ? 0 : time;
    }

    // ---- the detail page ----

    private final Map<String, com.ss.android.article.base.feature.feed.presenter.FeedListData> feedListData =
            new java.util.HashMap<>();

    /** The items of a list (its type and category) that the detail screen pages through, or null. */
    public synchronized com.ss.android.article.base.feature.feed.presenter.FeedListData getFeedListData(int listType, String category) {
        // Keyed by type and category joined with a slash: type 1 and category news give "1/news",
        // and a null category gives "1/null".
        return feedListData.get(listType + "/" + category);
    }

    public synchronized void putFeedListData(int listType, String category,
                                             com.ss.android.article.base.feature.feed.presenter.FeedListData data) {
        feedListData.put(listType + "/" + category, data);
    }

    /** The feed keeps its list here when it opens the detail screen, under the names the feed uses. */
    public void saveListData(com.ss.android.article.base.feature.feed.presenter.FeedListData data, int listType, String category) {
        // The argument order differs from putFeedListData, but both store under the same key.
        putFeedListData(listType, category, data);
    }

    public com.ss.android.article.base.feature.feed.presenter.FeedListData getSavedListData(int listType, String category) {
        return getFeedListData(listType, category);
    }

    /**
     * Drops every saved list at once; lookups return null until lists are saved again.
     */
    public synchronized void clearSavedListData() {
        feedListData.clear();
    }

    private final java.util.Set<Long> deletedAdIds = new java.util.HashSet<>();

    /** An ad cell the reader removed from a list: filterItems leaves it out from now on. */
    public synchronized void recordDeletedItem(com.ss.android.article.base.feature.model.FeedItem item) {
        // Only ads with a positive id are recorded; the set lasts for the process and this class
        // never removes from it.
        if (item != null && item.getAdId() > 0) {
            deletedAdIds.add(item.getAdId());
        }
    }

    private WeakReference<com.ss.android.article.base.feature.feed.FeedContext> feedContextRef;

    /** The main screen that shows the feed; held weakly. */
    public void registerFeedContext(com.ss.android.article.base.feature.feed.FeedContext feedContext) {
        feedContextRef = new WeakReference<>(feedContext);
    }

    /** The ids of the apps a page may open by their schemes without asking; none are allowed. */
    public int[] getAppInvokerIds() {
        return new int[0];
    }

    /** The users met in lists (an update's row reads whether the reader follows them), by id. */
    public final java.util.Map<Long, com.ss.android.article.common.entity.user.UserEntry> userCache =
            new java.util.concurrent.ConcurrentHashMap<>();

    public void openUserProfile(Context ctx, long userId, String source, String category, String from, boolean animate) {
        // Opens the profile only when there is a context and a positive user id; source, category,
        // from and animate are not passed on.
        if (ctx != null && userId > 0) {
            com.ss.android.article.lite.zhenzhen.util.AppNavigator.getInstance().openUserProfile(ctx, userId);
        }
    }

    /** An article was seen from the page of another: (from group, group, item, aggregation type) is kept for the log. */
    public void onArticleImpression(long fromGroupId, long groupId, long itemId, int aggrType) {
        synchronized (articleImpressions) {
            // aggrType is widened to long to fit the array. Once more than 100 entries are held,
            // the oldest at index 0 is dropped, so the 101st add removes the first.
            articleImpressions.add(new long[]{fromGroupId, groupId, itemId, aggrType});
            if (articleImpressions.size() > 100) {
                articleImpressions.remove(0);
            }
        }
    }

    public List<long[]> takeArticleImpressions() {
        synchronized (articleImpressions) {
            // The copy and the clear happen under one lock, so each impression is handed out to
            // exactly one caller.
            List<long[]> out = new ArrayList<>(articleImpressions);
            articleImpressions.clear();
            return out;
        }
    }

    /** Whether the app opens this address itself instead of the page: its own scheme only. */
    public boolean interceptUrl(String url) {
        return false;
    }

    /** The script run on an ad's page once it loads; the server sends none to this app. */
    public String getAdScriptConfig() {
        // Empty unless a script was stored under ad_script_config.
        return getPreferences().getString("ad_script_config", "");
    }

    /** The display settings of the article page, as flags (see the web view helper). */
    public int getWebViewSetting() {
        // Stored as a long and narrowed to int; the default 0 sets no flags.
        return (int) number("web_view_setting", 0);
    }

    // ---- splash ----

    public void onSplashCreated(Activity splash) {
        updateContext(splash);
    }

    public void onSplashStarted(Activity splash) {
        // Marks that the app has launched before; shouldPreload reads this on later launches.
        putBool("has_launched", true);
    }

    /**
     * Counts splash shows in memory only, starting at 0 in each process; both mark methods add one
     * to this same counter.
     */
    public int getShownCount() {
        return shownCount;
    }

    public int getFirstThreshold() {
        // Both thresholds come from preferences, defaulting to 1 and 3.
        return integer("splash_first_threshold", 1);
    }

    public int getSecondThreshold() {
        return integer("splash_second_threshold", 3);
    }

    public void markFirstShown() {
        shownCount++;
    }

    public void markSecondShown() {
        shownCount++;
    }

    public boolean isExtendAttachEnabled() {
        // Both extend switches default to off.
        return bool("extend_attach_enabled", false);
    }

    public boolean isExtendInitEnabled() {
        return bool("extend_init_enabled", false);
    }

    /** Pushes are not received (there is no push channel), so no launch comes from one. */
    public boolean isActivityLaunchFromPush() {
        return false;
    }

    /** How this launch came about (1: from another app). */
    public int getLaunchFrom(boolean reset) {
        // With reset true, the shared AppLog value is set back to 0 after it is read, so a second
        // resetting call in the same launch returns 0.
        int from = com.ss.android.common.applog.AppLog.launchFrom;
        if (reset) {
            com.ss.android.common.applog.AppLog.launchFrom = 0;
        }
        return from;
    }

    // ---- theme ----

    public boolean isNightMode() {
        // The theme mode and the other night-mode names all follow NightMode.isNightMode.
        return NightMode.isNightMode();
    }

    public boolean isNightModeToggled() {
        return isNightMode();
    }

    public boolean isNightModeEnabled() {
        return isNightMode();
    }

    public boolean isDayMode() {
        return !isNightMode();
    }

    public boolean isDarkThemeEnabled() {
        return isNightMode();
    }

    /** 1 in night mode, else 0. */
    public int getThemeMode() {
        return isNightMode() ? 1 : 0;
    }

    // ---- the user's choices ----

    public int getFontSizePref() {
        // Font size index, default 0; getFontSizeIndex, getFontSizeMode and getFontLevel all
        // return this value.
        return integer("font_size", 0);
    }

    public int getFontSizeIndex() {
        return getFontSizePref();
    }

    public int getFontSizeMode() {
        return getFontSizePref();
    }

    public int getFontLevel() {
        return getFontSizePref();
    }

    public void setFontSize(int size) {
        // Stored under font_size, the key that all the font getters read.
        putInt("font_size", size);
    }

    public int getImageMode() {
        // Each mode is an integer under its own key with default 0; the setters write it back
        // through apply.
        return integer("image_mode", 0);
    }

    public void setImageMode(int mode) {
        putInt("image_mode", mode);
    }

    public int getLoadImageMode() {
        return integer("load_image_mode", 0);
    }

    public void setLoadImageMode(int mode) {
        putInt("load_image_mode", mode);
    }

    public int getDisplayMode() {
        return integer("display_mode", 0);
    }

    public int getCommentMode() {
        return integer("comment_mode", 0);
    }

    public void setCommentMode(int mode) {
        putInt("comment_mode", mode);
    }

    public int getRefreshMode() {
        return integer("refresh_mode", 0);
    }

    public void setRefreshMode(int mode) {
        putInt("refresh_mode", mode);
    }

    public int getBandwidthMode() {
        return integer("bandwidth_mode", 0);
    }

    public void setBandwidthMode(int mode) {
        putInt("bandwidth_mode", mode);
    }

    public boolean isBackPressedRefreshEnabled() {
        // Off by default; isBackPressedRefreshSwitchOn returns the same value.
        return bool("back_pressed_refresh", false);
    }

    public boolean isBackPressedRefreshSwitchOn() {
        return isBackPressedRefreshEnabled();
    }

    public void setBackPressedRefreshEnabled(boolean enabled) {
        putBool("back_pressed_refresh", enabled);
    }

    public void setLastCacheUpdateTime(long time) {
        putLong("last_cache_update_time", time);
    }

    public int getLargeImageDialogCount() {
        return integer("large_image_dialog_count", 0);
    }

    public void setLargeImageDialogCount(int count) {
        // Kept in preferences with default 0, so the count survives restarts.
        putInt("large_image_dialog_count", count);
    }

    public void setHost(String host) {
        getPreferences().edit().putString("debug_host", host).apply();
    }

    // ---- developer switches ----

    public boolean isSdkPlayerEnabled() {
        // Developer switches default to off, except search recommendations, which default to on;
        // the search count defaults to 3 and the recommendation number to 5.
        return bool("sdk_player", false);
    }

    public void setSdkPlayerEnabled(boolean enabled) {
        putBool("sdk_player", enabled);
    }

    public boolean isSelfPlayerEnabled() {
        return bool("self_player", false);
    }

    public void setSelfPlayerEnabled(boolean enabled) {
        putBool("self_player", enabled);
    }

    public boolean isSeparateProcessEnabled() {
        return bool("separate_process", false);
    }

    public void setSeparateProcessEnabled(boolean enabled) {
        putBool("separate_process", enabled);
    }

    public boolean isSearchWapEnabled() {
        return bool("search_wap", false);
    }

    public void setSearchWapEnabled(boolean enabled) {
        putBool("search_wap", enabled);
    }

    public boolean isSearchRecommendEnabled() {
        return bool("search_recommend", true);
    }

    public boolean isSearchRecommendEnable() {
        return isSearchRecommendEnabled();
    }

    public void setSearchRecommendEnabled(boolean enabled) {
        putBool("search_recommend", enabled);
    }

    public int getSearchCount() {
        return integer("search_count", 3);
    }

    public void setSearchCount(int count) {
        putInt("search_count", count);
    }

    public int getSearchRecommendNum() {
        return integer("search_recommend_num", 5);
    }

    public boolean isWebSearchEnable() {
        return bool("web_search", false);
    }

    // ---- video ----

    public String getCurrentVideoId() {
        return currentVideoId;
    }

    public String getPlayingVideoId() {
        return currentVideoId;
    }

    public void setCurrentVideoId(String id) {
        // Kept in memory only; getCurrentVideoId and getPlayingVideoId return the same value.
        currentVideoId = id;
    }

    public boolean isMobileNetworkPlayAllowed() {
        // Mobile-network play defaults to off, while auto play, inline play, list release, resume
        // and Wi-Fi auto play default to on.
        return bool("mobile_network_play", false);
    }

    public boolean isAllowPlayWithMobile() {
        return isMobileNetworkPlayAllowed();
    }

    public void setMobileNetworkPlayAllowed(boolean allowed) {
        putBool("mobile_network_play", allowed);
    }

    public boolean isVideoAutoPlayEnabled() {
        // isAutoPlayEnabled, isListAutoPlayEnabled and isFeedVideoAutoPlay all read this one key.
        return bool("video_auto_play", true);
    }

    public boolean isAutoPlayEnabled() {
        return isVideoAutoPlayEnabled();
    }

    public boolean isListAutoPlayEnabled() {
        return isVideoAutoPlayEnabled();
    }

    public boolean isFeedVideoAutoPlay() {
        return isVideoAutoPlayEnabled();
    }

    public boolean isInlineVideoPlayEnabled() {
        return bool("inline_video_play", true);
    }

    public boolean isListVideoReleaseEnabled() {
        return bool("list_video_release", true);
    }

    public boolean isResumePlayEnabled() {
        return bool("resume_play", true);
    }

    public boolean isPatchSkipEnabled() {
        return bool("patch_skip", false);
    }

    public boolean isWifiAutoPlay() {
        return bool("wifi_auto_play", true);
    }

    public boolean isWifiOnlyMode() {
        return bool("wifi_only", false);
    }

    // ---- feed ----

    public void markMainFeedRequested() {
        // Set once and never cleared in this process.
        mainFeedRequested = true;
    }

    public boolean isMainFeedRequested() {
        return mainFeedRequested;
    }

    public boolean isPullRefreshFeed() {
        return bool("pull_refresh_feed", true);
    }

    public long getRefreshInterval() {
        // In milliseconds; the default is 10 × 60 × 1000 = 600,000, ten minutes.
        return number("refresh_interval", 10 * 60 * 1000L);
    }

    public long getLastApnRefreshTime() {
        return number("last_apn_refresh_time", 0);
    }

    public void setLastApnRefreshTime(long time) {
        // Stored in preferences, unlike the per-category times.
        putLong("last_apn_refresh_time", time);
    }

    public void setCategoryRefreshTime(String category, long time) {
        if (category != null) {
            categoryRefreshTime.put(category, time);
        }
    }

    public void setCategoryTopTime(String category, long time) {
        if (category != null) {
            categoryTopTime.put(category, time);
        }
    }

    public void setCategoryTipExpireTime(String category, long time) {
        if (category != null) {
            categoryTipExpireTime.put(category, time);
        }
    }

    /** Whether the category was refreshed within the refresh interval. */
    public boolean isCategoryFresh(String category) {
        Long time = category == null ? null : categoryRefreshTime.get(category);
        // With the default interval, a category refreshed five minutes ago is fresh (300,000 <
        // 600,000). One never set in this process is not fresh.
        return time != null && System.currentTimeMillis() - time < getRefreshInterval();
    }

    public boolean isSilenceRefresh() {
        // Both silent-refresh flags are plain in-memory fields with no locking.
        return silenceRefresh;
    }

    public void setSilenceRefresh(boolean silence) {
        silenceRefresh = silence;
    }

    public boolean isSilenceRefreshPending() {
        return silenceRefreshPending;
    }

    public void setSilenceRefreshPending(boolean pending) {
        silenceRefreshPending = pending;
    }

    public boolean isConcernEnabled() {
        // Concern defaults to off and last read to on.
        return bool("concern_enabled", false);
    }

    public boolean isLastReadEnabled() {
        return bool("last_read_enabled", true);
    }

    public boolean isAppAdEnabled() {
        // These ad and style switches are constant false and read no preferences.
        return false;
    }

    public boolean isAdDownloadProgressEnabled() {
        return false;
    }

    public boolean isDownloadProgressEnabled() {
        return false;
    }

    public boolean isCategoryStyleTestEnabled() {
        return false;
    }

    public boolean isDetailPageShowing() {
        return detailPageShowing;
    }

    public void setQuickLaunchTime(long time) {
        putLong("quick_launch_time", time);
    }

    // ---- favorites, cities ----

    public boolean isFirstFavor() {
        // The first-favour flag defaults to true until setFirstFavor stores false; the login popup
        // and the login tip likewise default to showing.
        return bool("first_favor", true);
    }

    public void setFirstFavor(boolean first) {
        putBool("first_favor", first);
    }

    public long getLastFavorTime() {
        // Favour times are plain millisecond values, 0 when never stored.
        return number("last_favor_time", 0);
    }

    public void setLastFavorTime(long time) {
        putLong("last_favor_time", time);
    }

    public void setFavorTabLeaveTime(long time) {
        putLong("favor_tab_leave_time", time);
    }

    public boolean shouldShowFavorLoginPopup() {
        return bool("show_favor_login_popup", true);
    }

    public void setShowFavorLoginPopup(boolean show) {
        putBool("show_favor_login_popup", show);
    }

    public boolean shouldShowFavorLoginTip() {
        return bool("show_login_tip", true);
    }

    public void setShowLoginTip(boolean show) {
        putBool("show_login_tip", show);
    }

    public String getCurrentCity() {
        // The in-memory city wins once set; before that the stored one is read, or empty if none
        // was stored.
        return currentCity != null ? currentCity : getPreferences().getString("current_city", "");
    }

    public void setCurrentCity(String city) {
        currentCity = city;
        // Written both in memory and to preferences, so the next process starts with it.
        getPreferences().edit().putString("current_city", city).apply();
    }

    public String getUserCity() {
        // Set only by onAlert; empty until a city has been reported there.
        return userCity != null ? userCity : "";
    }

    // ---- cache (settings screen) ----

    public boolean isClearCacheEnabled() {
        return bool("clear_cache_enabled", true);
    }

    public boolean isCacheStatsEnabled() {
        return bool("cache_stats_enabled", true);
    }

    public boolean isNewCacheEnabled() {
        return bool("new_cache_enabled", false);
    }

    public boolean isLoadImageSettingVisible() {
        // Cache-screen switches: clear cache, cache stats and the image-load setting default to
        // on, and the new cache to off.
        return bool("load_image_setting_visible", true);
    }

    /** Measures the cache again (the manager's images are in it); cache size listeners get the total. */
    public void addTask(ImageManager images) {
        // The manager argument is not used; a new ImageCacheManager measures the cache on each
        // call.
        requestCacheSize(new ImageCacheManager(context));
    }

    // ---- the article feed's main screen ----

    private boolean lastCategoryFresh;

    public void initContext(Activity main) {
        updateContext(main);
    }

    public void onMainActivityResumed(Activity main) {
        updateContext(main);
    }

    public void onMainActivityPaused(Activity main) {
        onActivityPause(main);
    }

    /** The tip shown on a category; the server sends none to this app, so there is none. */
    public String getCategoryTip(String category, boolean current, boolean primary, boolean force) {
        return null;
    }

    /** Seconds between category tip checks. */
    public long getCategoryTipInterval() {
        // Both tip values are in seconds, defaulting to 600 and 3600.
        return number("category_tip_interval", 600);
    }

    /** Seconds a category tip stays. */
    public long getCategoryTipDuration() {
        return number("category_tip_duration", 3600);
    }

    /** Milliseconds in the background after which the main screen goes back to its first tab. */
    public long getAutoResetInterval() {
        // 30 × 60 × 1000 = 1,800,000 ms, thirty minutes, unless another value is stored.
        return number("auto_reset_interval", 30 * 60 * 1000L);
    }

    public void setLastCategoryFresh(boolean fresh) {
        lastCategoryFresh = fresh;
    }

    /** Whether the silent refresh of the feed is due: the feed was last refreshed over the interval ago. */
    public boolean isSilenceRefreshExpired() {
        // Measured from the last activity pause, not from a category refresh. With the default
        // interval, leaving 11 minutes ago gives true; if no pause was ever stored, the leave time
        // is 0, so the result is true.
        return System.currentTimeMillis() - getLastLeaveTime() > getRefreshInterval();
    }

    public int getPreloadCount() {
        // Preload counts default to 3, 3 and 1 for the plain, mode 0 and mode 2 readings.
        return integer("preload_count", 3);
    }

    public int getPreloadCountMode0() {
        return integer("preload_count_mode0", 3);
    }

    public int getPreloadCountMode2() {
        return integer("preload_count_mode2", 1);
    }

    public int getAutoPlayMode() {
        return integer("auto_play_mode", 0);
    }

    public int getCategoryStyle(boolean refresh) {
        // The refresh argument does not change the result.
        return integer("category_style", 0);
    }

    public long getUploadContactVersion() {
        return number("upload_contact_version", 0);
    }

    /** Records that the contacts were uploaded for this version of the server's request. */
    public void uploadContacts(long version) {
        // Only the version is recorded; no contacts are sent from here.
        putLong("upload_contact_version", version);
    }

    public boolean hasVideoRedSpot() {
        // True until setVideoTabVisited stores true, which is exactly what clearVideoRedSpot does.
        return !bool("video_tab_visited", false);
    }

    public void clearVideoRedSpot() {
        setVideoTabVisited(true);
    }

    /**
     * Stored through apply; storing false brings the red spot back.
     */
    public void setVideoTabVisited(boolean visited) {
        putBool("video_tab_visited", visited);
    }

    public String getWriteCommentHint() {
        // Empty when no hint was stored.
        return getPreferences().getString("write_comment_hint", "");
    }

    public boolean isExtendShareMode() {
        // Share and display switches each read their own key; platform share and round avatars
        // default to on, the rest to off.
        return bool("extend_share_mode", false);
    }

    public boolean isFavorShareEnabled() {
        return bool("favor_share_enabled", false);
    }

    public boolean isPlatformShareEnabled() {
        return bool("platform_share_enabled", true);
    }

    public boolean isHwAccelerationDisabled() {
        return bool("hw_acceleration_disabled", false);
    }

    public boolean isSubscribeTextSwitchOn() {
        return bool("subscribe_text_switch", false);
    }

    public boolean isAvatarRoundCorner() {
        return bool("avatar_round_corner", true);
    }

    public boolean isDislikeTipEnabled() {
        return bool("dislike_tip_enabled", false);
    }

    public boolean isPostEntryEnabled() {
        return bool("post_entry_enabled", false);
    }

    /** Opening shop links in the shops' own SDKs; those SDKs are not part of the app. */
    public boolean isJdSdkEnabled() {
        return false;
    }

    public boolean isTaobaoSdkEnabled() {
        return false;
    }

    /** The feed cells the lists may show: none the reader disliked, none of a deleted article or ad. */
    public synchronized List<com.ss.android.article.base.feature.model.FeedItem> filterItems(
            List<com.ss.android.article.base.feature.model.FeedItem> items) {
        // A new list on each call; a null input gives an empty list, and the input list is not
        // changed.
        List<com.ss.android.article.base.feature.model.FeedItem> result =
                new ArrayList<com.ss.android.article.base.feature.model.FeedItem>();
        if (items != null) {
            for (com.ss.android.article.base.feature.model.FeedItem item : items) {
                // A cell is kept when it is non-null, not disliked, has no article or a
                // non-deleted one, and is not an ad whose positive id recordDeletedItem stored.
                // Both methods lock the instance, so the id set cannot change during a filter
                // pass.
                if (item != null && !item.disliked && (item.article == null || !item.article.deleted)
                        && !(item.getAdId() > 0 && deletedAdIds.contains(item.getAdId()))) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}

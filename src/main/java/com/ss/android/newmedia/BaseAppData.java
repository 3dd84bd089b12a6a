/*
 * Holds app-wide data for a media app and lets the app reach it through getInstance, which asks
 * ServiceRouter for an AppDataProvider the first time. It keeps server-driven settings (report
 * option JSON, update-SDK mode, notification style, appsee flag, SSL error handling) and moves
 * them between memory, SharedPreferences and the settings JSON through saveToEditor,
 * loadFromPreferences and applySettings. It runs an image-cache size calculation on a worker
 * thread, stores the result, and posts a notifier to the UI handler so listeners get the new
 * total. It also drives update hints and pre-downloads through UpdateHelper, keeping delay and
 * backoff state in the app-setting preferences. Static helpers cache two user choices from the
 * "app_setting" preferences in tri-state ints.
 */
package com.ss.android.newmedia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Message;
import android.webkit.WebView;

import com.bytedance.common.plugin.interfaces.pushmanager.PushSettingManager;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.android.ActivityUtils;
import com.bytedance.common.utility.collection.ListenerSet;
import com.bytedance.common.utility.prefs.EditorCompat;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.LoginManager;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.account.model.SpipeCore;
import com.ss.android.common.AppContext;
import com.ss.android.common.app.AppHooks;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.callback.center.CallbackType;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.util.AppPreferences;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.web.WebBridge;
import com.ss.android.event.impression.ImpressionManager;
import com.ss.android.image.ImageCacheManager;
import com.ss.android.model.ItemType;
import com.ss.android.newmedia.activity.BaseActivity;
import com.ss.android.newmedia.activity.browser.BrowserActivity;
import com.ss.android.newmedia.activity.model.GuideListener;
import com.ss.android.newmedia.activity.model.ReportItem;
import com.ss.android.newmedia.helper.AdManager;
import com.ss.android.newmedia.helper.BridgeMessage;
import com.ss.android.newmedia.transition.UrlResolver;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.storage.StorageManager;
import com.ss.android.theme.NightMode;
import com.ss.android.update.SSUpdateChecker;
import com.ss.android.update.UpdateChecker;
import com.ss.android.update.UpdateHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses must supply isDebugMode. Most other hooks here return null, false, 0 or do nothing
 * until a subclass overrides them. The class also takes account, app-hook, app-log session and
 * update-helper callbacks.
 */
public abstract class BaseAppData extends MediaAppData implements ResultCallback, AppHooks.Callback, AppLog.SessionHook, UpdateHelper.Callback {

    protected static PorterDuffColorFilter porterDuffFilter;
    /**
     * Keys that other components use to register and fire callbacks; each wraps its own string
     * name. SPIPE_ITEM_STATE_CHANGED_TYPE and USER_STATE_CHANGED_TYPE use dedicated subclasses;
     * the others are plain CallbackType.
     */
    public static final CallbackType FEED_ARTICLE_UMENG_TYPE = new CallbackType("TYPE_FEED_ARTICLE_UMENG");
    public static final CallbackType GET_REFRESH_BUTTON_SETTING_TYPE = new CallbackType("TYPE_GET_REFRESH_BUTTON_SETTING");
    public static final CallbackType CITY_CHANGE_CLIENT_TYPE = new CallbackType("TYPE_CITY_CHANGE_CLIENT");
    public static final CallbackType COMMENT_EXTRA_INFO_CHANGED_TYPE = new CallbackType("TYPE_COMMENT_EXTRA_INFO_CHANGED");
    public static final CallbackType SUBSCRIBE_PGC_ADD_OR_DELETE_TYPE = new CallbackType("TYPE_SUBSCRIBE_PGC_ADD_OR_DELTE");
    public static final CallbackType EVENT_SUBSCRIPTION_SHOWN = new CallbackType("TYPE_SUBSCRIPTION_SHOWN");
    public static final CallbackType SUBSCRIBE_PGC_UPDATE_TYPE = new CallbackType("TYPE_SUBSCRIBE_PGC_UPDATE");
    public static final CallbackType ACCOUNT_REFRESH_TYPE = new CallbackType("TYPE_ACCOUNT_REFRESH");
    public static final CallbackType ADD_ARTICLE_COMMENT_FROM_UPDATE_TYPE = new CallbackType("TYPE_ADD_ARTICLE_COMMENT_FROM_UPDATE");
    public static final CallbackType NOTIFY_APP_ENTER_BACKGROUND_TYPE = new CallbackType("TYPE_NOTIFY_APP_ENTER_BACKGROUND");
    public static final CallbackType SHARE_MINI_VIDEO_TYPE = new CallbackType("TYPE_SHARE_MINI_VIDEO");
    public static final CallbackType U11_UPDATE_DETAIL_DELETED_TYPE = new CallbackType("TYPE_U11_UPATE_DETAIL_DELETED");
    /**
     * Built as ItemStateCallbackType rather than a plain CallbackType, so it carries that
     * subclass's handling.
     */
    public static final CallbackType SPIPE_ITEM_STATE_CHANGED_TYPE = new ItemStateCallbackType("TYPE_SPIPE_ITEM_STATE_CHANGED");
    public static final CallbackType ENABLE_POST_STATE_CHANGED_TYPE = new CallbackType("TYPE_ENABLE_POST_STATE_CHANGED");
    public static final CallbackType USER_STATE_CHANGED_TYPE = new UserStateCallbackType("TYPE_USER_STATE_CHANGED");
    public static final CallbackType POST_ACTION_CALLBACK_TYPE = new CallbackType("TYPE_POST_ACTION_CALLBACK");
    public static final CallbackType REFRESH_GUIDE_TOP_SHOW_TYPE = new CallbackType("TYPE_REFRESH_GUIDE_TOP_SHOW");
    public static final CallbackType POP_UI_SHOW_STATE_CHANGED_TYPE = new CallbackType("__TYPE_POP_UI_SHOW_STATE_CHANGED__");
    public static final CallbackType VERIFY_SEND_POST_TYPE = new CallbackType("type_verify_send_post");
    public static final CallbackType DELETE_ANSWER_TYPE = new CallbackType("TYPE_DELETE_ANSWER");
    public static final CallbackType FONT_SIZE_CHANGE_TYPE = new CallbackType("TYPE_FONT_SIZE_CHANGE");
    public static final CallbackType DIGG_BURY_CHANGE_TYPE = new CallbackType("TYPE_DIGG_BURY_CHANGE");
    public static final CallbackType ARTICLE_SUB_OR_UNSUB_TYPE = new CallbackType("TYPE_ARTICLE_SUB_OR_UNSUB");
    public static final CallbackType VIDEO_SUB_OR_UNSUB_TYPE = new CallbackType("TYPE_VIDEO_SUB_OR_UNSUB");
	public static final CallbackType ACTION_DONE_EVENT = new CallbackType("TYPE_ACTION_DONE");
	public static final CallbackType NO_DATA_IN_FOLLOW_TYPE = new CallbackType("showorhide_no_data_in_follow");

    // Halves the red, green and blue channels, keeps alpha.
    protected static final ColorFilter HALF_BRIGHTNESS_FILTER = new ColorMatrixColorFilter(new float[]{0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
            0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});

    /**
     * Tri-state caches: -1 means not yet read, 0 or 1 is the stored choice. They are read and
     * written only inside static synchronized methods, so the class lock guards them.
     */
    private static int confirmPush = -1;
    private static int selectCheckbox = -1;
    protected long lastCheckTime;
	protected boolean guideEnabled;
    protected int loadThirdpartyLib;
    /**
     * Raw JSON array text for each report-option kind, as received from settings and stored under
     * the matching preference key.
     */
    protected String reportOptions;
    protected String reportUserOptions;
    protected String reportVideoOptions;
    protected String reportCommentOptions;
    /**
     * Parsed forms of the strings above. Each stays null until its getter first runs, and
     * applySettings sets it back to null when the raw string changes, so the next get reparses.
     */
    protected List<ReportItem> reportOptionList;
    protected List<ReportItem> reportUserOptionList;
    protected List<ReportItem> reportVideoOptionList;
    protected List<ReportItem> reportCommentOptionList;
	/**
	 * Set to the current time in initAnalytics, once the parent's analytics setup has run.
	 */
	protected long startTime;
    /**
     * Copied into the static ImageCacheManager.appKey by initAnalytics.
     */
    protected final String appKey;
	protected boolean pendingLoad;
	protected boolean switchEnabled;
	protected boolean deviceManagerShowed;
	/**
	 * Set true at the end of field setup in the constructor, just before the AdManager is built.
	 */
	protected boolean initialized;
	/**
	 * Set by setNightMode after a night-mode switch has been recorded in changedSettingKeys.
	 */
	protected boolean settingsChanged;

    public String getHostUrl() {
        return null;
    }

    /**
     * Guards cacheSizeRequests, cacheSizeRequestsHandled and cacheSizeCallback, which
     * requestCacheSize and notifyCacheSizeListeners both read and write.
     */
    private final Object cacheSizeLock;
    /**
     * Counts every non-null request; the handled count is brought up to it whenever a calculation
     * thread is started.
     */
    private int cacheSizeRequests;
    private int cacheSizeRequestsHandled;
    /**
     * Held weakly so a pending request does not keep the cache manager alive; if it has been
     * collected, notifyCacheSizeListeners starts no thread.
     */
    private WeakReference<ImageCacheManager> cacheSizeCallback;
    /**
     * Last calculated size, written on the worker thread and read on the UI thread, hence atomic.
     */
    private final AtomicLong cacheSize;
	/**
	 * Receives the value passed to onSessionResumed.
	 */
	private volatile long lastSessionTime;
	private boolean cacheSizeCalculated;
    private SimpleDateFormat dateFormat;
    /**
     * True after checkHintUpdate showed a forced update hint; checkPreDownload does nothing while
     * it is set, and the next checkHintUpdate clears it.
     */
    private boolean sessionHintShown;
    /**
     * Greater than 0 means enabled; persisted as "appsee_enable".
     */
    private int appseeEnable;
    
    /**
     * When null or empty, createWxApi returns null instead of building a WeChat API object.
     */
    protected String wxAppId;
    /**
     * Created lazily by getLoginManager from the first context passed to it.
     */
    protected LoginManager loginManager;
    
    /**
     * Built in the constructor with the application context; both activity-pause callbacks forward
     * to it.
     */
    protected final AdManager adManager;
    /**
     * Adjustment added to the calculated size in getCacheSize. Each finished calculation resets it
     * to 0, so it only counts changes made since the last calculation.
     */
    public static final AtomicLong cacheSizeOffset = new AtomicLong();
  
    /**
     * Posted on the UI handler by each finished CacheSizeThread.
     */
    private final Runnable cacheSizeRunnable = new CacheSizeNotifier(this);

	/**
	 * Writes to preferences and notifies PushSettingManager only when the value differs from the
	 * cache. For example, a cached 1 with confirm=true does nothing. Any exception is swallowed.
	 */
	public static synchronized void setConfirmPush(Context context, boolean confirm) {
        try {
            int value = confirm ? 1 : 0;
            if (confirmPush != value) {
                confirmPush = value;
                SharedPreferences.Editor editor = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit();
                editor.putInt("confirm_push", confirmPush);
                EditorCompat.apply(editor);
                PushSettingManager.getInstance().notifyAllowNetwork(context, confirmPush > 0);
            }
        } catch (Exception e) {
        }
    }

	/**
	 * Same change-only write as setConfirmPush, under "select_checkbox", with no push
	 * notification.
	 */
	public static synchronized void setSelectCheckbox(Context context, boolean selected) {
        int value = selected ? 1 : 0;
        try {
            if (selectCheckbox != value) {
                selectCheckbox = value;
                SharedPreferences.Editor editor = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit();
                editor.putInt("select_checkbox", selectCheckbox);
                EditorCompat.apply(editor);
            }
        } catch (Exception e) {
        }
    }

	/**
	 * Lazy and unsynchronized. The first call resolves the provider through ServiceRouter and
	 * stores its app data in the inherited instance field. It throws IllegalStateException if no
	 * provider is registered.
	 */
	public static BaseAppData getInstance() {
        if (instance == null) {
            AppDataProvider provider = ServiceRouter.getService(AppDataProvider.class);
            if (provider == null) {
                throw new IllegalStateException("BaseAppData not init");
            }
            instance = provider.getAppData();
        }
        return (BaseAppData) instance;
    }

	public static BaseAppData getInstance2() {
		return getInstance();
	}

	/** How a QQ share shows the image: 0, the share's own image; no setting of this version changes it. */
	public int getQQShareImageMode() {
		return 0;
	}

	/**
	 * Checks the field only; unlike getInstance it never triggers the provider lookup.
	 */
	public static boolean hasInstance() {
        return instance != null;
    }

	/**
	 * Reads "settings_migrated" from "app_setting"; false when never written.
	 */
	public static boolean isSettingsMigrated(Context context) {
		return context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getBoolean("settings_migrated", false);
	}

	public static boolean hasLegacySettings(Context context) {
		return context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getBoolean("has_legacy_settings", false);
	}

	public static void setHasLegacySettings(Context context, boolean hasLegacy) {
		EditorCompat.apply(context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit().putBoolean("has_legacy_settings", hasLegacy));
	}

	/**
	 * The write goes through EditorCompat.apply, so it may reach disk after this returns.
	 */
	public static void setSplashDisabled(Context context, boolean disabled) {
		EditorCompat.apply(context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit().putBoolean("splash_disabled", disabled));
	}

	/** Splash ads are not served in this build. */
	public boolean isSplashAdEnabled() {
		return false;
	}

	/** The id of the splash ad to show; 0: none. */
	public long getPBase() {
		return 0;
	}

	/**
	 * Read from preferences on each call, default false, so no cached copy can go stale.
	 */
	public boolean isImageCacheTrimEnabled() {
		return getAppSettingPrefs(appContext).getBoolean("image_cache_trim_enabled", false);
	}

	/** The app went to the background or quit: its settings are saved. */
	public void onAppStop() {
		saveSettings(appContext);
	}

	public void onAppQuit() {
		saveSettings(appContext);
	}

	/** With an install id the app settings can be fetched. */
	public void onInstallIdChanged(long installId) {
		Activity activity = getCurrentActivity();
		if (activity != null) {
			requestSettings(activity);
		}
	}

	/**
	 * Pre-download and hint checks run only when the update check found a newer version.
	 */
	public void onUpdateChecked(boolean hasNewVersion) {
		if (hasNewVersion) {
			checkPreDownload(appContext);
		}
	}

	/** A new app-log header goes to the monitor too. */
	public void onHeaderUpdated(JSONObject header) {
		NewMediaApp.reportHeaderInfo();
	}

	/**
	 * The first call fills the cache. When confirmPushEnabled is set it reads the stored
	 * "confirm_push" (default 0, so unconfirmed); otherwise it treats push as confirmed (1)
	 * without touching preferences.
	 */
	public static synchronized boolean isConfirmPush(Context context) {
        try {
            if (confirmPush == -1) {
                if (confirmPushEnabled) {
                    confirmPush = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getInt("confirm_push", 0);
                } else {
                    confirmPush = 1;
                }
            }
            return confirmPush > 0;
        } catch (Exception e) {
            // On an exception the answer is true. If the preference read threw, the cache is still
            // -1, so the next call tries again.
            return true;
        }
    }

	/**
	 * Same lazy pattern as isConfirmPush, but an unset preference falls back to
	 * selectCheckboxDefault, and a disabled feature counts as selected.
	 */
	public static synchronized boolean isSelectCheckbox(Context context) {
        try {
            if (selectCheckbox == -1) {
                if (selectCheckboxEnabled) {
                    selectCheckbox = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getInt("select_checkbox", selectCheckboxDefault ? 1 : 0);
                } else {
                    selectCheckbox = 1;
                }
            }
            return selectCheckbox > 0;
        } catch (Exception e) {
            return true;
        }
    }

	/**
	 * Runs on the UI thread through the posted notifier. It sends every non-null listener the
	 * handled request number and the total from getCacheSize. Then, under the lock, it checks
	 * whether the request counter has moved past the handled count.
	 */
	void notifyCacheSizeListeners() {
        long cacheSizeValue = this.getCacheSize();
        Iterator localIterator1 = this.cacheSizeListenerList.iterator();
        while (localIterator1.hasNext()) {
        	CacheSizeListener listener = (CacheSizeListener) localIterator1.next();
        	if (listener != null) {
        		listener.onCacheSizeChanged(this.cacheSizeRequestsHandled, cacheSizeValue);
        	}
        }
        synchronized (this.cacheSizeLock) {
        	// A request arrived while calculating: run once more for the latest holder.
        	if (this.cacheSizeRequests != this.cacheSizeRequestsHandled) {
        		// Marked handled before the holder is checked, so if the weak holder is gone the
        		// request is dropped rather than retried.
        		this.cacheSizeRequestsHandled = this.cacheSizeRequests;
        		ImageCacheManager holder = null;
        		if (this.cacheSizeCallback != null) {
        			holder = this.cacheSizeCallback.get();
        		}
        		if (holder != null) {
        			new CacheSizeThread(holder).start();
            	}
        	}
        }
    }
	
	/**
	 * One-shot worker: each calculation gets a new thread, started either by requestCacheSize or
	 * by notifyCacheSizeListeners.
	 */
	class CacheSizeThread extends Thread {
        final ImageCacheManager cacheHolder;

        public CacheSizeThread(ImageCacheManager holder) {
            super("CacheSizeThread");
            this.cacheHolder = holder;
        }

        @Override
        public void run() {
            // The start time is used only to log how long the calculation took.
            long startTime = System.currentTimeMillis();
            long cacheSizeValue = this.cacheHolder.calculateCacheSize();
            Logger.d("BaseAppData", new StringBuilder("calculate cache size time: ").append(System.currentTimeMillis() - startTime).toString());
            // The flag and size are set and the offset cleared before the notifier is posted, so
            // listeners read the fresh total. Any offset built up during the calculation is
            // discarded.
            BaseAppData.this.cacheSizeCalculated = true;
            BaseAppData.this.cacheSize.set(cacheSizeValue);
            cacheSizeOffset.set(0L);
            BaseAppData.this.uiHandler.post(BaseAppData.this.cacheSizeRunnable);
        }
    }
    /**
     * Gets the request number the result belongs to and the total size, calculated size plus
     * offset.
     */
    public interface CacheSizeListener {
        void onCacheSizeChanged(int cacheSizeRequest, long cacheSizeValue);
    }
    /**
     * The set that add/removeCacheSizeListener change and notifyCacheSizeListeners walks.
     */
    private final ListenerSet<CacheSizeListener> cacheSizeListenerList;
    protected ListenerSet<Object> cacheSizeListeners;
    private boolean mFlag;
	/**
	 * Returned as-is by getGuideListeners, so callers register on this shared set directly.
	 */
	private final ListenerSet<GuideListener> guideListeners;
    private final ListenerSet<Object> unusedListeners;
    /**
     * Selects the update path. 0 or -1 gives UpdateChecker.NONE, 2 tries the MM checker, and any
     * other value uses SSUpdateChecker. isSdkUpdateEnabled requires exactly 1.
     */
    private int updateSdk;
    /**
     * Greater than 0 selects the system notification style; persisted as
     * "use_sys_notification_style".
     */
    private int notificationStyle;
    private int sslErrorHandle;

	/**
	 * Fills every field with its default before the AdManager is built, because the AdManager
	 * receives this object and appContext from the parent constructor. Stored preferences are
	 * applied later by loadFromPreferences.
	 */
	protected BaseAppData(AppContext appInfo, String appKey, String wxAppId) {
        super(appInfo);
		this.lastCheckTime = 0L;
        this.deviceManagerShowed = false;
		this.guideEnabled = true;
        this.startTime = 0L;
        this.loadThirdpartyLib = -1;
		this.pendingLoad = false;
        this.lastShowGuideAppName = "";
        this.lastShowGuideAppTimeValue = 0;
        this.lastShowGuideAppTime = 0L;
        this.screenOrientation = -1;
        this.cacheSizeLock = new Object();
        this.cacheSizeRequests = 0;
        this.cacheSizeRequestsHandled = 0;
        this.cacheSize = new AtomicLong(0L);
		this.cacheSizeCalculated = false;
        this.sessionHintShown = false;
        this.appseeEnable = 0;
        this.cacheSizeListenerList = new ListenerSet<>();
        this.cacheSizeListeners = new ListenerSet<>();
        this.mFlag = false;
		this.guideListeners = new ListenerSet<>();
        this.unusedListeners = new ListenerSet<>();
        this.countA = 0;
        this.countB = 0;
        this.countC = 0;
        this.countD = 0;
        // Default update mode: with featureToggleOne, 2 (the MM checker); without it, -1 (no
        // checker).
        this.updateSdk = (featureToggleOne ? 2 : -1);
        this.notificationStyle = 0;
        this.sslErrorHandle = 0;
        this.initialized = true;
        this.appKey = appKey;
        this.wxAppId = wxAppId;
        try {
            // If building the formatter throws, the exception is swallowed and dateFormat stays
            // null.
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        } catch (Exception localException) {
        }
        this.adManager = new AdManager(this.appContext, this);
    }

	public void setMFlag(boolean mFlag) {
        this.mFlag = mFlag;
    }

	public abstract boolean isDebugMode();

	/**
	 * Clears ad data and the storage manager. The image cache and its size fields are left
	 * untouched.
	 */
	public void clearAllCaches() {
        this.adManager.clear();
        StorageManager.getInstance(this.appContext).clear();
    }

	public int countA;
    public int countB;
    public int countC;
    public int countD;

	/**
	 * A null holder returns 0 with no effect. Otherwise each call counts one more request and
	 * remembers the holder weakly. A thread starts when the counter had not run ahead of the
	 * handled count, and starting it brings the handled count up to the counter. Trace: counters
	 * 0/0 become 1/1, a thread starts, and the call returns 1.
	 */
	public int requestCacheSize(ImageCacheManager holder) {
        int result = 0;
        if (holder != null) {
        	Logger.d("BaseAppData", "requestCalcCacheSize " + this.cacheSizeRequests);
            synchronized (this.cacheSizeLock) {
                // Here result is only a flag: 1 means the counter was already ahead, so no thread
                // starts.
                if (this.cacheSizeRequests > this.cacheSizeRequestsHandled) {
                	result = 1;
                }
                this.cacheSizeRequests += 1;
                this.cacheSizeCallback = new WeakReference<ImageCacheManager>(holder);
                if (result == 0) {
                	this.cacheSizeRequestsHandled = this.cacheSizeRequests;
                	new CacheSizeThread(holder).start();
                }
                // The flag is then replaced by the new request count, which is what callers get
                // back.
                result = this.cacheSizeRequests;
            }
        }
        return result;
    }

    public Intent createIntent(Context context, int type, int resInfo, JSONObject param, boolean showComment) {
        return null;
    }

    public BridgeMessage createBridgeMessage(Context context, WebBridge bridge) {
        return new BridgeMessage(this, context, bridge);
    }

    /**
     * A null agent becomes "" and stays empty; a non-empty one gets " JsSdk/2" appended. For
     * example "Mozilla/5.0 X" becomes "Mozilla/5.0 X JsSdk/2". An empty result makes
     * applyUserAgent leave the WebView's own agent.
     */
    public String buildUserAgent(Context context, WebView webView) {
		String ua = ApkInstallUtils.getUserAgent(context, webView);
        if (null == ua) {
        	ua = "";
        }
        if (!StringUtils.isEmpty(ua)) {
        	ua = ua + " JsSdk/2";
        }
        return ua;
    }

    public void onLogEvent(long adId, String result, JSONObject obj) {
    }

	/**
	 * Runs the parent setup first, then shares the app key with ImageCacheManager and records
	 * startTime.
	 */
	@Override
    protected void initAnalytics(Context appContext) {
        super.initAnalytics(appContext);
        ImageCacheManager.appKey = this.appKey;
        this.startTime = System.currentTimeMillis();
    }

    public void onRecordEvent(Context context, long id, String recordType, String category, String position, boolean eventResult) {
    }

	/**
	 * Only the raw option strings are stored; the parsed lists are rebuilt from them on demand.
	 * Keys here must match loadFromPreferences.
	 */
	@Override
    protected void saveToEditor(SharedPreferences.Editor editor) {
        super.saveToEditor(editor);
        editor.putString("report_options", this.reportOptions);
        editor.putString("report_user_options", this.reportUserOptions);
        editor.putString("report_video_options", this.reportVideoOptions);
        editor.putString("report_comment_options", this.reportCommentOptions);
        editor.putInt("update_sdk", this.updateSdk);
        editor.putInt("use_sys_notification_style", this.notificationStyle);
        editor.putBoolean("key_regist_device_manager_showed", this.deviceManagerShowed);
        editor.putInt("appsee_enable", this.appseeEnable);
        editor.putInt("ssl_error_handle", this.sslErrorHandle);
      }

	/**
	 * Unset keys fall back to null strings, 0 flags, and an update mode of 2 or -1 depending on
	 * featureToggleOne, the same as the constructor.
	 */
	@Override
    protected void loadFromPreferences(SharedPreferences preferences) {
        super.loadFromPreferences(preferences);
        this.reportOptions = preferences.getString("report_options", null);
        this.reportUserOptions = preferences.getString("report_user_options", null);
        this.reportVideoOptions = preferences.getString("report_video_options", null);
        this.reportCommentOptions = preferences.getString("report_comment_options", null);
        this.updateSdk = preferences.getInt("update_sdk", featureToggleOne ? 2 : -1);
        this.notificationStyle = preferences.getInt("use_sys_notification_style", 0);
        this.deviceManagerShowed = preferences.getBoolean("key_regist_device_manager_showed", false);
        this.appseeEnable = preferences.getInt("appsee_enable", 0);
        this.sslErrorHandle = preferences.getInt("ssl_error_handle", 0);
       }

	/**
	 * Hands the message to the UI handler, which dispatches it to handleMsg.
	 */
	public void postMessage(Message message) {
        this.uiHandler.sendMessage(message);
    }

	public void applyUserAgent(WebView webView) {
        if (null != webView) {
        	String ua = buildUserAgent(webView.getContext(), webView);
            if (!StringUtils.isEmpty(ua)) {
            	webView.getSettings().setUserAgentString(ua);
            }
        }
    }

	public void addCacheSizeListener(CacheSizeListener listener) {
		this.cacheSizeListenerList.add(listener);
	}
	
	/**
	 * Expects a JSON array of objects, each with an int "type" and a string "text", and appends
	 * only items that pass isValid. A null or empty string leaves the list unchanged. Any parse
	 * error ends the loop but keeps items already added. For example,
	 * [{"type":1,"text":"a"},{"type":2}] adds one item, then stops at the missing "text".
	 */
	protected void parseReportOptions(String reportMessage, List<ReportItem> reportOptionList) {
        if (!StringUtils.isEmpty(reportMessage)) {
            try {
            	JSONArray array = new JSONArray(reportMessage);
                int len = array.length();
                for (int i = 0; i < len; i++) {
                	JSONObject obj = array.getJSONObject(i);
                	ReportItem type = new ReportItem();
                    type.type = obj.getInt("type");
                    type.text = obj.getString("text");
                    if (type.isValid()) {
                		reportOptionList.add(type);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void onFlagEvent(String flag, boolean isFlag) {
    }
    
    public void onStateChanged(boolean isMobileNetworkOpen, int action) {
    }

	/**
	 * Results with request code 32973 are claimed here (returns true) and never reach the parent;
	 * all others go to super.
	 */
	@Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == 32973) {
        	return true;
        }
        return super.onActivityResult(activity, requestCode, resultCode, data);
    }

	/**
	 * Uses a one-element array as an out flag. It returns the key's JSON array text, or null when
	 * the key is missing or not an array, and sets the flag when that differs from curValue.
	 * Example: curValue "[...]" and no key in settings gives null and a true flag, so the stored
	 * options are cleared.
	 */
	private String updateIfChanged(boolean[] changedF, JSONObject data, String key, String curValue) {
        String temp = null;
        changedF[0] = false;
        try {
        	JSONArray ja = data.optJSONArray(key);
            if (ja != null) {
            	temp = ja.toString();
            }
        } catch (Exception e) {
        }
        // When equal, curValue itself is returned, keeping the existing string instance.
        if (!StringUtils.equal(temp, curValue)) {
        	changedF[0] = true;
        } else {
        	temp = curValue;
        }
        return temp;
    }
  
	/**
	 * Returns true if the parent or any field here changed. The caller uses this to decide whether
	 * the new settings need saving.
	 */
	@Override
	protected boolean applySettings(JSONObject settings) {
        boolean changed = super.applySettings(settings);
        boolean[] changedFlags = new boolean[1];
        // Overwritten on every call (-1 when absent) and never counted as a change.
        this.loadThirdpartyLib = settings.optInt("load_thirdparty_lib", -1);
        this.reportOptions = this.updateIfChanged(changedFlags, settings, "report_options", this.reportOptions);
        if (changedFlags[0]) {
        	// Clearing the cached list makes getReportOptionList reparse the new string on its
        	// next call.
        	this.reportOptionList = null;
        	changed = true;
        }
        this.reportUserOptions = this.updateIfChanged(changedFlags, settings, "report_user_options", this.reportUserOptions);
        if (changedFlags[0]) {
        	this.reportUserOptionList = null;
        	changed = true;
        }
        this.reportVideoOptions = this.updateIfChanged(changedFlags, settings, "report_video_options", this.reportVideoOptions);
        if (changedFlags[0]) {
        	this.reportVideoOptionList = null;
        	changed = true;
        }
        this.reportCommentOptions = this.updateIfChanged(changedFlags, settings, "report_comment_options", this.reportCommentOptions);
        if (changedFlags[0]) {
        	this.reportCommentOptionList = null;
        	changed = true;
        }
        // A missing key gives 2 with featureToggleOne, otherwise 1, which counts as a change
        // whenever it differs from the current mode.
        int tempUpdateSdk = settings.optInt("update_sdk", featureToggleOne ? 2 : 1);
        if (tempUpdateSdk != this.updateSdk) {
        	this.updateSdk =tempUpdateSdk;
        	changed = true;
        }
        // Negative values from optIntSetting leave the current style untouched; only 0 or higher
        // can replace it.
        int tempNotificationStyle = optIntSetting(settings, "use_sys_notification_style");
        if ((tempNotificationStyle > -1) && tempNotificationStyle != this.notificationStyle) {
        	this.notificationStyle = tempNotificationStyle;
        	changed = true;
          }
        int tempAppseeEnable = optIntSetting(settings, "appsee_enable");
        if (tempAppseeEnable > -1 && tempAppseeEnable != this.appseeEnable) {
        	this.appseeEnable = tempAppseeEnable;
            changed = true;
          }
        // An absent "ssl_error_handle" reads as 0, so leaving it out resets a non-zero value.
        int tempSslErrorHandle = optIntSettingOr(settings, "ssl_error_handle", 0);
        if (tempSslErrorHandle > -1 && tempSslErrorHandle != this.sslErrorHandle) {
          	this.sslErrorHandle = tempSslErrorHandle;
              changed = true;
            }
        return changed;
    }

	public void onAppReady() {
    }

	public boolean isFeatureEnabled() {
        return false;
    }

	public int getVersionLimit() {
        return -1;
    }

    /**
     * Records the impression with the extra data for no specific item type, which is null unless a
     * subclass overrides getImpressionExtra.
     */
    public void onImpressionEvent(long id, String flag2, JSONObject o) {
		 ImpressionManager.getInstance().recordImpression(id, flag2, o, getImpressionExtra((ItemType) null));
    }

	public void removeCacheSizeListener(CacheSizeListener listener) {
		this.cacheSizeListenerList.remove(listener);
	}

	public int getTabCount() {
        return 0;
    }

    public boolean isPushEnabled() {
        return false;
    }

	public Class<? extends UrlResolver> getUrlResolverClass() {
        return null;
    }

    /** The screen that opens the app's own scheme urls; none by default. */
    public Class<? extends Activity> getBrowserActivityClass() {
        return null;
    }

	public String getExtraInfo() {
        return null;
    }

	/** Extra data recorded with an impression of items of the type; none by default. */
	protected JSONObject getImpressionExtra(ItemType type) {
		return null;
	}

    public Class<? extends Activity> getLaunchActivityClass() {
        return null;
    }

	protected void onDataReady() {
    }
	
    public void onInitComplete() {
    }
	
	public ListenerSet<GuideListener> getGuideListeners() {
        return this.guideListeners;
    }
	
    protected String lastShowGuideAppName;

    /**
     * Rereads "last_show_guide_app" on every call (default "") and refreshes the field with it.
     */
    public String getLastShowGuideApp() {
        this.lastShowGuideAppName = this.appContext.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getString("last_show_guide_app", "");
    	return this.lastShowGuideAppName;
    }

    protected long lastShowGuideAppTimeValue;

    /**
     * Rereads "last_show_guide_app_time" each call (default 0) and returns it boxed.
     */
    public Long getLastShowGuideAppTimeValue() {
        this.lastShowGuideAppTimeValue = this.appContext.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getLong("last_show_guide_app_time", 0L);
    	return this.lastShowGuideAppTimeValue;
    }

    protected long lastShowGuideAppTime;
    
    /**
     * Memory-only value, set by setLastShowGuideAppTime; unrelated to the stored time read just
     * above.
     */
    public long getLastShowGuideAppTime() {
    	return this.lastShowGuideAppTime;
    }
    
    public AdManager getAdManager() {
        return this.adManager;
    }

	/**
	 * Lazy cache: parses reportOptions once into a new list and returns that same list until
	 * applySettings clears it. Callers that change the list change the cache.
	 */
	public List<ReportItem> getReportOptionList() {
        if (this.reportOptionList != null) {
        	return this.reportOptionList;
	    }
        this.reportOptionList = new ArrayList<ReportItem>();
        parseReportOptions(this.reportOptions, this.reportOptionList);
        return this.reportOptionList;
    }

	/**
	 * Same lazy parse for the video report options.
	 */
	public List<ReportItem> getReportVideoOptionList() {
        if (this.reportVideoOptionList != null) {
        	return this.reportVideoOptionList;
        }
        this.reportVideoOptionList = new ArrayList<ReportItem>();
        parseReportOptions(this.reportVideoOptions, this.reportVideoOptionList);
        return this.reportVideoOptionList;
    }
	
	protected int screenOrientation;

	/**
	 * Same lazy parse for the user report options.
	 */
	public List<ReportItem> getReportUserOptionList() {
        if (this.reportUserOptionList != null) {
        	return this.reportUserOptionList;
        }
        this.reportUserOptionList = new ArrayList<ReportItem>();
        parseReportOptions(this.reportUserOptions, this.reportUserOptionList);
        return this.reportUserOptionList;
    }

	/**
	 * Builds "v<name> Build <channel>_<release_build>". For example, version "6.5.0", channel
	 * "beta" and release_build "12" give "v6.5.0 Build beta_12". A null version name shows as
	 * "1.0".
	 */
	public String getVersionString() {
        StringBuilder sb = new StringBuilder();
        sb.append("v");
        String versionName = this.appConfig.getVersionName();
        sb.append(versionName != null ? versionName : "1.0");
        sb.append(" Build ").append(this.appConfig.getChannel()).append("_");
        sb.append(AppPreferences.getInstance(this.appContext).getString("release_build", ""));
        return sb.toString();
    }

	public boolean isSwitchEnabled() {
        return this.switchEnabled;
    }

	public int getVersionCode() {
		return this.versionCode;
    }

	/** Local test choices for the browser's back button (0 leaves the url's own). */
	public int backButtonColor;
	public int backButtonIcon;
	public int backButtonPosition;
	public int disableHistory;

	/**
	 * True only for the "local_test" and "local_dev" channels; any exception while reading the
	 * config yields false.
	 */
	public boolean isLocalTest() {
		try {
        String channel = this.getAppConfig().getChannel();
        return "local_test".equals(channel) || "local_dev".equals(channel);
		} catch (Exception e) {
    	return false;
        }
    }
	
	public long getLastPauseTime() {
		return this.lastPauseTime;
    }

	/**
	 * Calculated size plus the shared offset. For example, 10,000,000 plus -2,000,000 gives
	 * 8,000,000.
	 */
	public long getCacheSize() {
        return this.cacheSize.get() + cacheSizeOffset.get();
    }

	public boolean isCacheSizeCalculated() {
        return this.cacheSizeCalculated;
    }

	/**
	 * Runs a hint check at once, then posts UpdateHintRunnable after the helper's delay, converted
	 * from seconds to milliseconds.
	 */
	@Override
	public void scheduleUpdateCheck() {
        checkHintUpdate(this.appContext);
		int checkInterval = UpdateHelper.getInstance().getCheckDelaySeconds();
        this.uiHandler.postDelayed(new UpdateHintRunnable(this), checkInterval * 1000);
    }

	/**
	 * Excluded channels match case-insensitively. Outside them, hints are allowed unless
	 * featureToggleSix is set.
	 */
	public boolean isHintAllowed() {
        String channel =this.appConfig.getChannel();
        for (String ignoreChannel : AppConstants.HINT_EXCLUDED_CHANNELS) {
            if (ignoreChannel.equalsIgnoreCase(channel)) {
                return false;
            }
        }
        return !featureToggleSix;
    }

	/**
	 * Update mode 2 is available but not enabled: isSdkUpdateAvailable returns true for it while
	 * this method returns false.
	 */
	public boolean isSdkUpdateEnabled() {
    	String channel = this.appConfig.getChannel();
    	for (String ignoreChannel : AppConstants.UPDATE_EXCLUDED_CHANNELS) {
    		if (ignoreChannel.equalsIgnoreCase(channel)) {
    			return false;
    		}
    	}
    	return this.updateSdk == 1;
    }

	public boolean isSdkUpdateAvailable() {
        String channel = this.appConfig.getChannel();
        for (String ignoreChannel : AppConstants.UPDATE_EXCLUDED_CHANNELS) {
            if (ignoreChannel.equalsIgnoreCase(channel)) {
                return false;
            }
        }
        return (this.updateSdk != 0) && (this.updateSdk != -1);
    }

	/**
	 * Ignores the excluded channels. If the MM class cannot be loaded or built, the stack trace is
	 * printed and the SS checker is used instead.
	 */
	public UpdateChecker getUpdateChecker() {
        if ((this.updateSdk == -1) || (this.updateSdk == 0)) {
        	return UpdateChecker.NONE;
        }
        if (this.updateSdk == 2) {
        	try {
        		return (UpdateChecker) Class.forName("com.ss.android.common.update.MMUpdateChecker").newInstance();
        	} catch (Throwable e) {
        		e.printStackTrace();
        	}
        }
        return new SSUpdateChecker();
    }

	/**
	 * Reports SpipeCore's app id as the channel. isHintAllowed and isSdkUpdateEnabled read
	 * appConfig's channel instead.
	 */
	@Override
    public String getChannel() {
        return SpipeCore.getAppId();
    }

	/**
	 * After the parent's handling, the pause is also passed to the ad manager.
	 */
	@Override
    public void onActivityPaused( Activity activity) {
        super.onActivityPaused(activity);
        this.adManager.onActivityPaused(activity);

		if (activity instanceof BaseActivity && !((BaseActivity) activity).isActive()) {
        }

	}

	public boolean getMFlag() {
        return this.mFlag;
    }

	public String getWxAppId() {
        return this.wxAppId;
    }

	/**
	 * With unifyApiUseragent set, the shared network user agent becomes getUserAgent(); otherwise
	 * null is passed.
	 */
	@Override
    protected void refreshUserAgent() {
        if (this.unifyApiUseragent != 0) {
        	NetworkInfoUtils.setUserAgent(getUserAgent());
        } else {
        	NetworkInfoUtils.setUserAgent((String) null);
        }
    }

	@Override
    public Application getApplication() {
        return NewMediaApp.getInstance();
    }
	
	@Override
    public Class<?> getMainActivityClass() {
        return BrowserActivity.class;
    }
	
	public boolean isAppseeEnabled() {
        return appseeEnable > 0;
	}
	
	public boolean isSysNotificationStyle() {
        return this.notificationStyle > 0;
    }
	
	public int getSslErrorHandle() {
        return this.sslErrorHandle;
	}
	
    /**
     * Activities outside BaseActivity always allow a hint; a BaseActivity allows it only while
     * isActive() is true.
     */
    protected boolean shouldShowHint(Activity activity) {
        return (!(activity instanceof BaseActivity)) || ((BaseActivity) activity).isActive();
    }
	
    public void onCacheTimeChanged(long timeMillis) {
    }
	
	/**
	 * The second pause callback also forwards to the ad manager, like onActivityPaused.
	 */
	@Override
    public void onActivityPause2(Activity activity) {
        super.onActivityPause2(activity);
        this.adManager.onActivityPaused(activity);
    }
	
	public AlertDialogs.Builder createDialogBuilder(Context context) {
        return null;
    }
	
    /**
     * Records "night_mode" as changed and marks settingsChanged. Nothing is saved here; that waits
     * for saveSettings.
     */
    public void setNightMode(boolean nightMode) {
        this.changedSettingKeys.add("night_mode");
        NightMode.setNightMode(nightMode);
        this.settingsChanged = true;
    }
	
	/** The browser shows its download bar only where the app's own download manager may run. */
	public boolean isDownloadBarEnabled() {
		return isInsideDownloadManagerAllowed();
	}

	public boolean shouldHijack(String url) {
        return false;
    }

	/**
	 * Message 103 comes from onSessionResumed, so onDataReady runs on the handler thread after the
	 * parent has seen the message.
	 */
	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
		switch(msg.what) {
	      case 103: 
	    	  onDataReady();
	    	  break;
	      default:
	    	  break;
		}
	}

	/**
	 * The empty message makes handleMsg call onDataReady. The value passed in goes both to
	 * ImpressionManager as the session start and into lastSessionTime.
	 */
	@Override
	public void onSessionResumed(long appId) {
	    this.uiHandler.sendEmptyMessage(103);
	    ImpressionManager.getInstance().onSessionStart(appId);
	    this.lastSessionTime = appId;
	}
	
	/**
	 * After the parent's settings load, account settings are loaded and the storage manager is
	 * initialised from the same context.
	 */
	@Override
	protected void loadSettings(Context context) {
		super.loadSettings(context);
		AccountManager2.getInstance().initSettings(context);
	    StorageManager.getInstance(context).init();
	}
	
  	/**
  	 * Created once and not synchronized; later calls reuse the first instance whatever context
  	 * they pass.
  	 */
  	public LoginManager getLoginManager(Context context) {
  		if (this.loginManager == null) {
  			this.loginManager = new LoginManager(context, AccountManager2.loginConfig);
  		}
  		return this.loginManager;
  	}
	
	/**
	 * Returns null without an id; otherwise the factory's third argument is passed as true.
	 */
	public IWXAPI createWxApi(Context context) {
  		return StringUtils.isEmpty(this.wxAppId) ? null : WXAPIFactory.createWXAPI(context, this.wxAppId, true);
  	}
	
	public void setSwitchEnabled(boolean enabled) {
  	  this.switchEnabled = enabled;
	}
	
	    public void setLastShowGuideAppTime(long time) {
        this.lastShowGuideAppTime = time;
    }
	
	@Override
	public void saveSettings(Context context) {
		super.saveSettings(context);
		AccountManager2.getInstance().saveSettings(context);
	}
	
	/**
	 * -1, the constructor default, means no requested orientation. Non-activity contexts are
	 * ignored.
	 */
	protected void applyOrientation(Context context) {
        if (this.screenOrientation != -1 && (context instanceof Activity)) {
        	ActivityUtils.setRequestedOrientation((Activity) context, this.screenOrientation);
        }
    }
	
	public String transformUrl(String url) {
  	  return url;
  	}
	
	public void onSettingChanged(boolean enabled) {
	}
	
	/**
	 * Runs after a successful update check, but not once checkHintUpdate has shown a forced hint
	 * this session. It updates pre-download state, waits out the pre-download delay, then shows a
	 * hint on Wi-Fi or for a forced update, with a growing per-version backoff.
	 */
	void checkPreDownload(Context context) {
        if (!this.sessionHintShown) {
            UpdateHelper updateHelper = UpdateHelper.getInstance();
            if (updateHelper.isUpdateAvailable()) {
                long curTime = System.currentTimeMillis();
                int version = updateHelper.getLatestVersionCode();
                // A version not seen before restarts the pre-download clock and stores its delays,
                // so one version keeps its original start time across calls.
                if (updateHelper.isPreDownload()) {
                    if (version != this.preDownloadVersion) {
                        this.preDownloadVersion = version;
                        this.preDownloadDelayDays = updateHelper.getPreDownloadDelayDays();
                        this.preDownloadDelaySecond = updateHelper.getPreDownloadDelaySecond();
                        this.preDownloadStartTime = curTime;
                        SharedPreferences.Editor editor = getAppSettingPrefs(context).edit();
                        editor.putInt("pre_download_version", this.preDownloadVersion);
                        editor.putInt("pre_download_delay_days", this.preDownloadDelayDays);
                        editor.putLong("pre_download_delay_second", this.preDownloadDelaySecond);
                        editor.putLong("pre_download_start_time", this.preDownloadStartTime);
                        EditorCompat.apply(editor);
                    }
                    if (Logger.isDebugEnabled()) {
                        Logger.v("UpdateHelper", "need pre download, version " + this.preDownloadVersion + ", delay " + this.preDownloadDelayDays + ", delay s " + this.preDownloadDelaySecond + ", start " + this.preDownloadStartTime);
                    }
                    // The download starts only on Wi-Fi and only if no downloaded file exists yet.
                    if (updateHelper.getDownloadedFile() == null && NetworkInfoUtils.isWifi(context)) {
                        updateHelper.startPreDownload();
                        if (Logger.isDebugEnabled()) {
                            Logger.v("UpdateHelper", "begin pre download");
                        }
                    }
                }
                // A delay in seconds other than -1 takes priority over the delay in days. For
                // example, 3 days from start T blocks hints until T + 259,200,000 ms.
                if (this.preDownloadDelaySecond != -1) {
                    if (updateHelper.isPreDownload() && curTime - this.preDownloadStartTime < this.preDownloadDelaySecond * 1000L) {
                        if (Logger.isDebugEnabled()) {
                            Logger.v("UpdateHelper", "in ore download delay second");
                        }
                        return;
                    }
                } else if (updateHelper.isPreDownload() && curTime - this.preDownloadStartTime < this.preDownloadDelayDays * 24 * 3600 * 1000L) {
                    if (Logger.isDebugEnabled()) {
                        Logger.v("UpdateHelper", "in pre download delay");
                    }
                    return;
                }
                if (Logger.isDebugEnabled()) {
                    Logger.v("UpdateHelper", "hint version " + this.lastHintVersion + ", delay " + this.hintVersionDelayDays + ", start " + this.lastHintTime);
                }
                // A new version resets the backoff, so its first hint is not delayed by the
                // previous version's wait.
                if (version != this.lastHintVersion) {
                    this.hintVersionDelayDays = 0;
                    this.lastHintTime = 0;
                }
                // Example: 4 delay days with the last hint at time T means no hint before T +
                // 345,600,000 ms.
                long delay = this.hintVersionDelayDays * 24 * 3600 * 1000L;
                if (curTime - this.lastHintTime < delay) {
                    return;
                }
                // When neither Wi-Fi nor a forced update applies, the backoff state is left
                // unchanged, so the hint can still show on a later call.
                if (NetworkInfoUtils.isWifi(context) || updateHelper.isForceUpdate()) {
                    // The hint delay doubles each time, up to 16 days.
                    if (this.hintVersionDelayDays <= 0) {
                        this.hintVersionDelayDays = 1;
                    } else {
                        this.hintVersionDelayDays *= 2;
                        if (this.hintVersionDelayDays > 16) {
                            this.hintVersionDelayDays = 16;
                        }
                    }
                    this.lastHintVersion = version;
                    this.lastHintTime = curTime;
                    SharedPreferences.Editor editor2 = getAppSettingPrefs(context).edit();
                    editor2.putInt("last_hint_version", this.lastHintVersion);
                    editor2.putInt("hint_version_delay_days", this.hintVersionDelayDays);
                    editor2.putLong("last_hint_time", this.lastHintTime);
                    EditorCompat.apply(editor2);
                    // The backoff values are stored before the hint shows, so they survive a
                    // restart.
                    updateHelper.showUpdateHint(context, true);
                }
            }
        }
    }
	
	/**
	 * Runs first from scheduleUpdateCheck. It applies the same pre-download bookkeeping as
	 * checkPreDownload, but shows a hint only for forced updates, and on any network.
	 */
	public void checkHintUpdate(Context context) {
        // Cleared on each call, so checkPreDownload may run again unless this call shows a forced
        // hint.
        this.sessionHintShown = false;
        UpdateHelper updateHelper = UpdateHelper.getInstance();
        if (updateHelper.isUpdateAvailable()) {
            long curTime = System.currentTimeMillis();
            int version = updateHelper.getLatestVersionCode();
            if (updateHelper.isPreDownload()) {
                if (version != this.preDownloadVersion) {
                    this.preDownloadVersion = version;
                    this.preDownloadDelayDays = updateHelper.getPreDownloadDelayDays();
                    this.preDownloadDelaySecond = updateHelper.getPreDownloadDelaySecond();
                    this.preDownloadStartTime = curTime;
                    SharedPreferences.Editor editor = getAppSettingPrefs(context).edit();
                    editor.putInt("pre_download_version", this.preDownloadVersion);
                    editor.putInt("pre_download_delay_days", this.preDownloadDelayDays);
                    editor.putLong("pre_download_delay_second", this.preDownloadDelaySecond);
                    editor.putLong("pre_download_start_time", this.preDownloadStartTime);
                    EditorCompat.apply(editor);
                }
                if (updateHelper.getDownloadedFile() == null && NetworkInfoUtils.isWifi(context)) {
                    updateHelper.startPreDownload();
                }
            }
            // True when pre-download is off, or its delay has run out, using seconds unless they
            // are -1.
            boolean delayPassed;
            if (this.preDownloadDelaySecond != -1) {
                delayPassed = !updateHelper.isPreDownload() || curTime - this.preDownloadStartTime >= this.preDownloadDelaySecond * 1000L;
            } else {
                delayPassed = !updateHelper.isPreDownload() || curTime - this.preDownloadStartTime >= this.preDownloadDelayDays * 24 * 3600 * 1000L;
            }
            // Stores the hint version and time but leaves hint_version_delay_days as it is; the
            // flag set below blocks checkPreDownload for the rest of the session.
            if (delayPassed && updateHelper.isForceUpdate()) {
                this.lastHintVersion = version;
                this.lastHintTime = curTime;
                SharedPreferences.Editor editor2 = getAppSettingPrefs(context).edit();
                editor2.putInt("last_hint_version", this.lastHintVersion);
                editor2.putLong("last_hint_time", this.lastHintTime);
                EditorCompat.apply(editor2);
                updateHelper.showUpdateHint(context, true);
                this.sessionHintShown = true;
            }
        }
    }
}

/*
 * Keeps one shared verifier that fetches a demand list and per-demand event configurations from a
 * verification server, caches them, and passes a chosen configuration to EventsSenderProxy.
 * Network work runs in DemandListFetchTask and EventListFetchTask on worker threads. Their results
 * come back through the post* methods, which queue runnables on the main-thread handler, so those
 * runnables write demands and configCache on the main thread. The chosen demand id, name and raw
 * response are kept in the "sp_applog_verify" preferences, and restoreSession replays them through
 * onEventsLoaded. The fetch tasks read the static appId when they build each request, so a
 * configure call affects only requests started after it.
 */
package com.ss.android.module.verify_applog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLogVerifier {

    /**
     * Default endpoint given to EventsSenderProxy.setVerifyUrl; configure replaces it only with a
     * non-empty value.
     */
    protected static String serverUrl = "http://applog-verify.example/AssertAndroidParams";
    /**
     * Sent as appID by both fetch tasks and passed to the proxy; configure overwrites it even when
     * the new value is empty.
     */
    protected static String appId = "13";
    /**
     * When true, onEventsLoaded gives the proxy the context it was passed; when false, the proxy
     * gets null.
     */
    private static boolean contextEnabled = false;

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * built object.
     */
    private volatile static AppLogVerifier instance;
    /**
     * Last fetched demand list, replaced as a whole by DemandListNotifyRunnable; while it is
     * non-empty, a non-forced fetchDemandList answers from it.
     */
    List<SelectableItem> demands = new ArrayList<>();
    /**
     * Event configurations keyed by demand key, written by EventsLoadedRunnable and read by
     * non-forced fetchEventConfig calls.
     */
    Map<String, VerifyDemand> configCache = new HashMap<>();
    /**
     * Set only once restoreSession finds all four saved values; while it is false, each
     * restoreSession call tries again.
     */
    private boolean initialized;
    /**
     * Application context set by restoreSession; EventListFetchTask writes preferences through it
     * after a successful fetch.
     */
    Context appContext;
    /**
     * Bound to the main looper; every post* method uses it to move results from worker threads to
     * the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppLogVerifier() {
    }

    public interface EventFetchCallback {
       void onEventsFetched(SelectableItem demand, VerifyDemand config);

       void onEventsFailed(SelectableItem demand, String msg);
    }

    public interface DemandListCallback {
       void onDemandsLoaded(List<SelectableItem> demand);

       void onError(String msg);
    }

    /**
     * Walks every top-level key: "1.0_event" becomes the event name list, and every other key,
     * including "demandFilterSwitch", becomes a pair with its string value. Example:
     * {"1.0_event":["a",""],"uid":"7","demandFilterSwitch":0} gives events [a], params uid=7 and
     * demandFilterSwitch=0, and enabled false. params is assigned only after the loop, so on
     * malformed JSON the trace is printed and a demand with params unset is returned, never null.
     */
    @NonNull
    VerifyDemand parseEventConfig(String content) {
        VerifyDemand demand = new VerifyDemand();
        List<KeyValuePair> params  = new ArrayList<>();;
        try {
            JSONObject json = new JSONObject(content);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if ("1.0_event".equals(key)) {
                    demand.events = parseEventNames(json);
                } else {
                    String value = json.optString(key);
                    params.add(new KeyValuePair(key, value));
                }
                // Any number other than 1 turns the filter off; a non-numeric value makes optInt
                // fall back to 1, which keeps it on.
                if ("demandFilterSwitch".equals(key)) {
                    demand.enabled = json.optInt("demandFilterSwitch", 1) == 1;
                }
            }
            demand.params = params;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return demand;
    }

    /**
     * The first check skips the lock once the instance exists; the second stops two threads that
     * both saw null from each building an instance.
     */
    public static AppLogVerifier getInstance() {
        if (instance == null) {
            synchronized (AppLogVerifier.class) {
                if (instance == null) {
                    instance = new AppLogVerifier();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前用户名
     */
    @Nullable
    public static String getUser(@NonNull Context context) {
        return getPref(context, "user", null);
    }


    /**
     * Keeps only the non-empty strings of the "1.0_event" array; if that value is not an array, or
     * reading it throws, the result is null instead of an empty list.
     */
    private List<String> parseEventNames(JSONObject json) {
        List<String> events = null;
        try {
            if (json != null) {
                JSONArray array = json.optJSONArray("1.0_event");
                if (array != null) {
                    events = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        String action = array.optString(i);
                        if (!TextUtils.isEmpty(action)) {
                            events.add(action);
                        }
                    }
                }
            }
        } catch (Exception e) {
            events = null;
        }
        return events;
    }

    public static void showConfigDialog(@NonNull Activity activity, @Nullable String initalMan) {
        AppLogVerifyDialog dialog = new AppLogVerifyDialog(activity);
        dialog.setPresetName(initalMan);
        dialog.show();
    }

    /**
     * 埋点事件获取成功，通知App开始验证
     */
    static void onEventsLoaded(Context context, SelectableItem item, VerifyDemand config, String user) {
        List<String> p = new ArrayList<>();
        for (KeyValuePair e : config.params) {
            p.add(e.key);
        }
        Toast.makeText(context, "获取埋点事件成功！！", Toast.LENGTH_SHORT).show();
        EventsSenderProxy.setTestVerifyDemandItem(item.key, item.label, p, config.events, config.enabled, user);
        if (contextEnabled) {
            EventsSenderProxy.setApplicationContext(context);
        } else {
            EventsSenderProxy.setApplicationContext(null);
        }
        EventsSenderProxy.setVerifyUrl(serverUrl);
        EventsSenderProxy.setVerifyEnable(true);
        EventsSenderProxy.setAppId(appId);
    }

    /**
     * 持久化用户数据
     */
    public static void setUser(@NonNull Context context, @NonNull String user) {
        putPref(context, "user", user);
    }

    /**
     * The queued runnable caches the configuration before it notifies the callback.
     */
    void postEventsLoaded(SelectableItem item, EventFetchCallback callback, VerifyDemand config) {
        mainHandler.post(new EventsLoadedRunnable(this, item, config, callback));
    }

    void postEventsFailed(SelectableItem item, EventFetchCallback callback, String msg) {
        mainHandler.post(new EventsFailedRunnable(this, callback, item, msg));
    }

    /**
     * The callback is held weakly, so a screen that has gone away can be collected and the message
     * is then dropped.
     */
    void postDemandError(WeakReference<DemandListCallback> callback, String e) {
        mainHandler.post(new ErrorNotifyRunnable(this, callback, e));
    }

    void postDemandList(WeakReference<DemandListCallback> callback, List<SelectableItem> demandList) {
        mainHandler.post(new DemandListNotifyRunnable(this, demandList, callback));
    }

    /**
     * Changes only static fields, so it applies to every later request and every later
     * onEventsLoaded call.
     */
    public static void configure(@NonNull String appId, @Nullable String serverUrl, boolean contextEnabled) {
        AppLogVerifier.appId = appId;
        if (!TextUtils.isEmpty(serverUrl)) {
            AppLogVerifier.serverUrl = serverUrl;
        }
        AppLogVerifier.contextEnabled = contextEnabled;
    }

    /**
     * apply() writes to disk in the background, but getPref in the same process sees the new value
     * at once.
     */
    static void putPref(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("sp_applog_verify", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    static String getPref(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("sp_applog_verify", Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    public void initForUser(@NonNull Context context, @NonNull String appId, @Nullable String serverUrl) {
        restoreSession(context, appId, serverUrl, false);
    }


    /**
     * configure and appContext are set on every call while initialized is false, even when nothing
     * is saved. The saved demand is sent to the proxy only when id, name, user and raw response
     * are all non-empty, and only then does initialized become true. For example, if no user is
     * stored, nothing is sent and the next call checks again.
     */
    public void restoreSession(@NonNull Context context, @NonNull String appId, @Nullable String serverUrl, boolean contextEnabled) {
        if (!initialized) {
            configure(appId, serverUrl, contextEnabled);
            appContext = context.getApplicationContext();
            String demandId = getPref(context, "demand_id", null);
            String demandName = getPref(context, "demand_name", null);
            String user = getPref(context, "user", null);
            String raw = getPref(context, "raw_event_response", null);
            if (!TextUtils.isEmpty(demandId) && !TextUtils.isEmpty(demandName)
                    && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(raw)) {
                VerifyDemand config = parseEventConfig(raw);
                SelectableItem item = new SelectableItem();
                item.key = demandId;
                item.label = demandName;
                onEventsLoaded(appContext, item, config, user);
                initialized = true;
            }
        }
    }


    /**
     * A null callback makes the call do nothing. A null item or key is reported at once on the
     * caller's thread. Without force, a cached config whose isComplete() returns false is handed
     * back right away. Otherwise a worker task fetches it and the callback runs later on the main
     * thread, so callers must handle both timings.
     */
    public void fetchEventConfig(SelectableItem item, boolean force, final EventFetchCallback callback) {
        if (callback == null) {
            return;
        }
        if (item == null || item.key == null) {
            callback.onEventsFailed(item, "item  is valid");
            return;
        }
        if (!force) {
            VerifyDemand config = configCache.get(item.key);
            if (config != null && !config.isComplete()) {
                callback.onEventsFetched(item, config);
                return;
            }
        }
        new EventListFetchTask(this, item, callback).start();
    }

    /**
     * Goes to the network when forced or when nothing is cached, holding the callback only weakly,
     * so the caller must keep its own reference or the result is dropped. Otherwise the cached
     * list is given straight back on the caller's thread.
     */
    public void fetchDemandList(boolean force, final DemandListCallback callback) {
        if (callback == null) {
            return;
        }
        if (force || demands.isEmpty()) {
            WeakReference<DemandListCallback> callbackRef = new WeakReference<>(callback);
            new DemandListFetchTask(this, callbackRef).start();
        } else {
            List<SelectableItem> temp = new ArrayList<>();
            temp.addAll(demands);
            callback.onDemandsLoaded(demands);
        }
    }

    /**
     * 清除数据
     */
    void clearSavedData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("sp_applog_verify", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("user");
        editor.remove("demand_id");
        editor.remove("demand_name");
        editor.remove("raw_event_response");
        editor.apply();
        Toast.makeText(context, "数据已清理，请重新设置", Toast.LENGTH_SHORT).show();
    }
}

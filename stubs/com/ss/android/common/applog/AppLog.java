// Stands in for the maker's app-log SDK (com.ss.android.common.applog.AppLog). No server: the device id is
// made on the device and kept in preferences, and each event is appended as one JSON line to the local
// file <files>/applog/events.log on a background thread. Sessions start with the first activity.
package com.ss.android.common.applog;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.common.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppLog {

    private static final String TAG = "AppLog";
    private static final String PREFS = "applog_stats";

    /** Where the current launch came from (set by callers; 2: started from another app's task). */
    public static int launchFrom;

    public interface SessionHook {
        void onSessionResumed(long sessionId);
    }

    public interface SessionCallback {
        void onSessionStart(long sessionId);
    }

    public interface EventHook {
        void onEventLogged(long id, String tag, JSONObject json);

        void onEventReceived(long id, String tag, JSONObject json);

        void onHeaderUpdated(JSONObject header);
    }

    public interface InstallIdCallback {
        void onInstallIdChanged(long installId);
    }

    public interface DeviceIdListener {
        void onDeviceIdChanged(String deviceId);
    }

    /** Told when the log configuration changes; with no server it never does. */
    public interface ConfigUpdateListener {
    }

    private static Context context;
    private static AppContext appContext;
    private static String channel;
    private static int appId;
    private static String releaseBuild;
    private static String deviceId;
    private static String installId;
    private static String clientId;
    private static JSONObject appTrack;
    private static AppLogCustomParams customParams;
    private static Account account;
    private static String logHost;
    private static String monitorHost;
    private static String installHost;
    private static boolean subProcess;
    private static long sessionId;
    private static SessionHook sessionHook;
    private static EventHook eventHook;
    private static InstallIdCallback installIdCallback;
    private static final List<SessionCallback> sessionCallbacks = new ArrayList<>();
    private static final List<DeviceIdListener> deviceIdListeners = new ArrayList<>();
    private static final List<ConfigUpdateListener> configListeners = new ArrayList<>();
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    public static void preInit() {
        sessionId = 0;
    }

    public static void setChannel(String c) {
        channel = c;
    }

    public static void setAppId(int id) {
        appId = id;
    }

    public static int getAppId() {
        return appId;
    }

    public static void setAppContext(AppContext ctx) {
        appContext = ctx;
        if (ctx != null && ctx.getContext() != null) {
            context = ctx.getContext().getApplicationContext();
        }
    }

    public static void setAccount(Context ctx, Account a) {
        account = a;
    }

    public static void setReleaseBuild(String build) {
        releaseBuild = build;
    }

    public static void setCustomParams(AppLogCustomParams params) {
        customParams = params;
    }

    public static void setAppTrack(JSONObject track) {
        appTrack = track;
    }

    /**
     * The host is only stored in this stub and no request ever goes to it, whereas the SDK sends
     * its logs to the host it is given; the same holds for the monitor and install hosts set
     * below.
     */
    public static void setLogHost(String host) {
        logHost = host;
    }

    public static void setMonitorHost(String host) {
        monitorHost = host;
    }

    public static void setInstallHost(String host) {
        installHost = host;
    }

    public static void setSessionHook(InstallIdCallback hook) {
        installIdCallback = hook;
        if (hook instanceof SessionHook) {
            sessionHook = (SessionHook) hook;
        }
    }

    public static void setEventHook(EventHook hook) {
        eventHook = hook;
    }

    public static synchronized void addSessionCallback(SessionCallback callback) {
        if (callback != null) {
            sessionCallbacks.add(callback);
        }
    }

    public static synchronized void addDeviceIdListener(DeviceIdListener listener) {
        if (listener != null) {
            deviceIdListeners.add(listener);
        }
    }

    public static synchronized void addConfigUpdateListener(ConfigUpdateListener listener) {
        if (listener != null) {
            configListeners.add(listener);
        }
    }

    public static void setupForSubProcess(Context ctx) {
        subProcess = true;
        init(ctx);
    }

    /** Loads (or first makes) the device's ids and tells the device-id listeners and the event hook. */
    public static void init(Context ctx) {
        List<DeviceIdListener> listeners;
        synchronized (AppLog.class) {
            if (ctx != null) {
                context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            }
            if (context == null || deviceId != null) {
                return;
            }
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            deviceId = sp.getString("device_id", null);
            installId = sp.getString("install_id", null);
            clientId = sp.getString("clientudid", null);
            if (deviceId == null || installId == null || clientId == null) {
                // The SDK has its server issue the device id and install id when the device
                // registers, but this stub draws both at random on the device as decimal strings
                // from 0 up to 99999999999, and draws a random UUID for the client id. A new set
                // is made whenever any of the three is missing from the preferences, so the ids
                // stay the same only until the app's data is cleared.
                deviceId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000000L));
                installId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000000L));
                clientId = UUID.randomUUID().toString();
                sp.edit().putString("device_id", deviceId).putString("install_id", installId)
                        .putString("clientudid", clientId).apply();
            }
            listeners = new ArrayList<>(deviceIdListeners);
        }
        for (DeviceIdListener l : listeners) {
            l.onDeviceIdChanged(deviceId);
        }
        if (installIdCallback != null) {
            installIdCallback.onInstallIdChanged(Long.parseLong(installId));
        }
        if (eventHook != null) {
            eventHook.onHeaderUpdated(getHeader());
        }
    }

    public static String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    /** The id a log server would have issued; there is none, so it stays empty. */
    public static String getServerDeviceId() {
        return "";
    }

    public static String getInstallId() {
        return installId == null ? "" : installId;
    }

    public static String getClientId() {
        return clientId == null ? "" : clientId;
    }

    /** Starts the app's session with its first activity and tells the session hooks. */
    public static void onActivityCreate(Context ctx) {
        init(ctx);
        List<SessionCallback> callbacks;
        synchronized (AppLog.class) {
            if (sessionId != 0) {
                return;
            }
            sessionId = System.currentTimeMillis();
            callbacks = new ArrayList<>(sessionCallbacks);
        }
        for (SessionCallback c : callbacks) {
            c.onSessionStart(sessionId);
        }
        if (sessionHook != null) {
            sessionHook.onSessionResumed(sessionId);
        }
    }

    public static boolean isExceptionReportEnabled() {
        return context != null;
    }

    public static void reportException(Throwable t, String detail, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("detail", detail);
            json.put("type", type);
            json.put("exception", String.valueOf(t));
        } catch (JSONException ignored) {
        }
        write("exception", json);
    }

    /** MD5 of the first signing certificate, in hex; "" when unknown. */
    public static String getSignatureHash(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** One event of the classic form: category, tag, label, value, ext value and extra JSON. */
    public static void onEvent(Context ctx, String category, String tag, String label, long value, long extValue,
                               JSONObject extJson) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("category", category);
            json.put("tag", tag);
            if (!TextUtils.isEmpty(label)) {
                json.put("label", label);
            }
            json.put("value", value);
            json.put("ext_value", extValue);
            if (extJson != null) {
                json.put("ext_json", extJson);
            }
        } catch (JSONException ignored) {
        }
        write("event", json);
    }

    /** One event of the newer form: an event name and its parameters. */
    public static void logEvent(Context ctx, String event, JSONObject params) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            if (params != null) {
                json.put("params", params);
            }
        } catch (JSONException ignored) {
        }
        write("event_v3", json);
    }

    static JSONObject getHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("aid", appId);
            header.put("channel", channel);
            header.put("device_id", getDeviceId());
            header.put("install_id", getInstallId());
            header.put("clientudid", getClientId());
            header.put("release_build", releaseBuild);
            if (appContext != null) {
                header.put("app_version", appContext.getVersion());
            }
            if (appTrack != null) {
                header.put("app_track", appTrack);
            }
        } catch (JSONException ignored) {
        }
        return header;
    }

    /** The local log file the events go to, or null before there is a context. */
    public static File getLogFile() {
        Context ctx = context;
        return ctx == null ? null : new File(new File(ctx.getFilesDir(), "applog"), "events.log");
    }

    private static void write(String kind, JSONObject json) {
        final File file = getLogFile();
        if (file == null) {
            return;
        }
        try {
            json.put("log_type", kind);
            json.put("session_id", sessionId);
            json.put("datetime", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        final String line = json.toString() + "\n";
        writer.execute(new Runnable() {
            @Override
            public void run() {
                File dir = file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return;
                }
                try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
                    w.write(line);
                } catch (IOException e) {
                    Log.w(TAG, "cannot write " + file, e);
                }
            }
        });
    }
}

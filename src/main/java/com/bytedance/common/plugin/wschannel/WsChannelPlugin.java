/*
 * Wraps the native PushManager as a websocket channel plugin. init builds the manager, observer,
 * parameters and URL vector; openConnection fills the parameters from URLs, the app object and
 * optional config, then starts connecting; destroy detaches and frees the manager. Payloads and
 * connection events reach the IMessageHandler through the inner PushObserver, with events sent as
 * small JSON objects. Library loading, logging and network type come from the
 * WsChannelDependManager singleton. Before init or after destroy, most calls do nothing or return
 * false, but openConnection throws.
 */
package com.bytedance.common.plugin.wschannel;

import android.content.Context;

import com.bytedance.common.plugin.baseface.BasePlugin;
import com.bytedance.common.plugin.interfaces.wschannel.IBaseWsApp;
import com.bytedance.common.plugin.interfaces.wschannel.IMessageHandler;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelDepend;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelPlugin;
import com.bytedance.common.plugin.mop.MopImpl;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.pushmanager.CallbackObjectPointerWrapper;
import com.bytedance.common.wschannel.pushmanager.Callee;
import com.bytedance.common.wschannel.pushmanager.PushManager;
import com.bytedance.common.wschannel.pushmanager.StringVector;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WsChannelPlugin extends BasePlugin implements IWsChannelPlugin {

    private PushManager mPushManager;
    private PushManager.ConnectionParams mPushParameters;
    private WeakReference<Context> mContextRef;
    private StringVector mUrlVector;
    private PushObserver mPushObserver;
    private IMessageHandler mMessageHandler;
    /**
     * Records whether the static block loaded the native library; when it is false, init asks the
     * depend adapter to load it instead.
     */
    private static boolean sLibraryLoaded = false;
    
    static {
        try {
            System.loadLibrary("PushManager");
            sLibraryLoaded = true;
        } catch (Throwable e) {
            sLibraryLoaded = false;
        }
    }

    @Override
    @MopImpl
    public void stopConnection() {
        if (mPushManager != null) {
            mPushManager.stopConnection();
        }
    }

    @Override
    @MopImpl
    public void destroy() {
        try {
            if (mPushManager != null) {
                // The observer is detached first, then the manager is stopped and its native
                // object freed with delete; nulling the field turns later calls into no-ops.
                mPushManager.getCallbackManager().removeObserver(mPushObserver);
                mPushManager.setupMode(PushManager.Mode.Stop);
                mPushManager.enableLogging(false);
                mPushManager.stopConnection();
                mPushManager.delete();
                mPushManager = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    @MopImpl
    public void init(Context context, IMessageHandler handler) {
        Logger.debug("WsChannelPlugin", "init");
        if (context == null) {
            throw new IllegalArgumentException("context is null !!!");
        }
        Logger.debug("WsChannelPlugin", "init2");
        if (!sLibraryLoaded) {
            WsChannelDependManager.inst().loadLibrary(context, "PushManager");
        }
        Logger.debug("WsChannelPlugin", "init3");
        // Held weakly, so openConnection passes null to getNetworkType once the context has been
        // collected.
        mContextRef = new WeakReference<Context>(context);
        mMessageHandler = handler;
        mPushObserver = new PushObserver();
        mPushManager = new PushManager();
        mPushParameters = new PushManager.ConnectionParams();
        mUrlVector = new StringVector();
        mPushManager.getCallbackManager().addObserver(mPushObserver);
        mPushManager.setupMode(PushManager.Mode.RunAndKeepAlive);
        mPushManager.enableLogging(WsChannelDependManager.inst().loggerDebug());
        Logger.debug("WsChannelPlugin", "init4");
    }

    @Override
    @MopImpl
    public boolean isConnected() {
        if (mPushManager == null) {
            return false;
        }
        return mPushManager.isConnected();
    }

    @Override
    @MopImpl
    public void onAppStateChanged(int state) {
        if (mPushManager != null) {
            // Only state 1 means foreground; every other value, such as 0 or 2, is sent as
            // entering background.
            switch (state) {
                case 1:
                    mPushManager.appStateChanged(PushManager.AppState.DidEnterForeground);
                    break;
                default:
                    mPushManager.appStateChanged(PushManager.AppState.WillEnterBackground);
                    break;
            }
        }
    }

    @Override
    @MopImpl
    public void onNetworkStateChanged(int state) {
        if (mPushManager != null) {
            // States 1, 2 and 3 map to unknown, unreachable and Wi-Fi; any other value, including
            // 0, is reported as WWAN.
            switch (state) {
                case 1:
                    mPushManager.networkStateChanged(PushManager.ReachabilityState.ReachableUnKnown);
                    break;
                case 2:
                    mPushManager.networkStateChanged(PushManager.ReachabilityState.NotReachable);
                    break;
                case 3:
                    mPushManager.networkStateChanged(PushManager.ReachabilityState.ReachableViaWiFi);
                    break;
                default:
                    mPushManager.networkStateChanged(PushManager.ReachabilityState.ReachableViaWWAN);
                    break;
            }
        }
    }

    @Override
    @MopImpl
    public void onParameterChange(IBaseWsApp app, List<String> urlList) {
        // The current connection is stopped before a new one opens with the new URL list.
        stopConnection();
        openConnection(app, urlList);
    }

    @Override
    @MopImpl
    public void onParameterChange(Map<String, Object> configMap, IBaseWsApp app, List<String> urlList) {
        stopConnection();
        openConnection(configMap, app, urlList);
    }

    @Override
    @MopImpl
    public void openConnection(IBaseWsApp app, List<String> urlList) {
        Logger.debug("WsChannelPlugin", "openConnection1");
        // Throws when init has not run, after destroy, or on a null or empty URL list, although
        // the message names only the URL case.
        if (mPushParameters == null || mPushManager == null || mUrlVector == null
                || urlList == null || urlList.size() <= 0) {
            throw new IllegalArgumentException("urls size <= 0 !!!");
        }
        // The shared vector is cleared so old URLs never carry over; reopening with [a] after [a,
        // b] sends only [a].
        mUrlVector.clear();
        for (String url : urlList) {
            mUrlVector.add(url);
        }
        mPushParameters.setUrls(mUrlVector);
        // App key, fpid, SDK version and platform are fixed here, whereas the map overload reads
        // them from config.
        mPushParameters.setAppKey("YOUR_APP_KEY");
        mPushParameters.setFpid(1);
        mPushParameters.setSdkVersion(2);
        mPushParameters.setAppVersion(app.getAppVersion());
        mPushParameters.setAppId(app.getAppId());
        // Ids arrive as strings; a null or non-numeric one makes parseLong throw
        // NumberFormatException before startConnection runs.
        mPushParameters.setDeviceId(Long.parseLong(app.getDeviceId()));
        mPushParameters.setInstallId(Long.parseLong(app.getInstallId()));
        mPushParameters.setSessionId(app.getSessionId());
        mPushParameters.setPlatform(0);
        mPushParameters.setNetwork(WsChannelDependManager.inst().getNetworkType(mContextRef.get()));
        mPushManager.startConnection(mPushParameters);
    }

    @Override
    @MopImpl
    public void openConnection(Map<String, Object> configMap, IBaseWsApp app, List<String> urlList) {
        Logger.debug("WsChannelPlugin", "openConnection2");
        if (mPushParameters == null || mPushManager == null || mUrlVector == null
                || urlList == null || urlList.size() <= 0) {
            throw new IllegalArgumentException("urls size <= 0 !!!");
        }
        mUrlVector.clear();
        for (String url : urlList) {
            mUrlVector.add(url);
        }
        mPushParameters.setUrls(mUrlVector);
        // The URLs are already stored in the parameters when a null or empty map is rejected.
        if (configMap == null || configMap.isEmpty()) {
            throw new IllegalArgumentException("configMap is empty !!!");
        }
        try {
            // A missing app_key becomes the text "null" through String.valueOf, while a
            // non-Integer value for the other keys throws ClassCastException, which the catch
            // below turns into IllegalArgumentException.
            mPushParameters.setAppKey(String.valueOf(configMap.get("app_key")));
            mPushParameters.setFpid((Integer) configMap.get("f_pid"));
            mPushParameters.setSdkVersion((Integer) configMap.get("sdk_version"));
            mPushParameters.setPlatform((Integer) configMap.get("platform"));
            mPushParameters.setAppVersion(app.getAppVersion());
            mPushParameters.setAppId(app.getAppId());
            mPushParameters.setDeviceId(Long.parseLong(app.getDeviceId()));
            mPushParameters.setInstallId(Long.parseLong(app.getInstallId()));
            mPushParameters.setSessionId(app.getSessionId());
            mPushParameters.setNetwork(WsChannelDependManager.inst().getNetworkType(mContextRef.get()));
            mPushManager.startConnection(mPushParameters);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IllegalArgumentException("configMap contain err params !!!");
        }
    }

    @Override
    @MopImpl
    public boolean sendMessage(byte[] message) {
        if (mPushManager == null) {
            return false;
        }
        // Returns false without a manager; otherwise returns whatever asyncSendBinary reports.
        return mPushManager.asyncSendBinary(message);
    }

    @Override
    @MopImpl
    public void setAdapter(IWsChannelDepend depend) {
        // Stored on the shared singleton, so it affects every plugin instance; it must come before
        // init to govern library loading and logging.
        WsChannelDependManager.inst().setAdapter(depend);
    }

    /**
     * An inner class, so each callback reads the plugin's current mMessageHandler; each callback
     * runs the superclass version first.
     */
    class PushObserver extends Callee {
        @Override
        public void onCallback(CallbackObjectPointerWrapper cop) {
            super.onCallback(cop);
            byte[] data = cop.getPtr().payload();
            if (mMessageHandler != null) {
                mMessageHandler.onMessage(data);
            }
        }

        @Override
        public void onConnectionError(ConnectionState errorType, String url, String errorMsg) {
            super.onConnectionError(errorType, url, errorMsg);
            WsChannelDependManager.inst().loggerD("WsChannelService", "state = " + errorType +
                    " url = " + url + " error = " + errorMsg);
            try {
                JSONObject jsonObject = new JSONObject();
                // Type 0 marks an error and type 1 a state change, so onConnection can tell them
                // apart; state holds the native enum's numeric value.
                jsonObject.put("type", 0);
                jsonObject.put("state", errorType.swigValue());
                jsonObject.put("url", url);
                jsonObject.put("error", errorMsg);
                if (mMessageHandler != null) {
                    mMessageHandler.onConnection(jsonObject);
                }
            } catch (Throwable e) {

            }
        }

        @Override
        public void onConnectionStateChanged(ConnectionState newState, String url) {
            super.onConnectionStateChanged(newState, url);
            WsChannelDependManager.inst().loggerD("WsChannelService", "state = " + newState + " url = " + url);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 1);
                jsonObject.put("state", newState.swigValue());
                jsonObject.put("url", url);
                if (mMessageHandler != null) {
                    mMessageHandler.onConnection(jsonObject);
                }
            } catch (Throwable e) {

            }
        }
    }

}

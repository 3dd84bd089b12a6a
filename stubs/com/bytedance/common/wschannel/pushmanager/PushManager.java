// Stands in for the websocket push library (native PushManager behind SWIG). There is no push service
// here: startConnection tells the observers it is connecting to the first URL and then that the
// connection failed, nothing is ever connected, and sending reports failure.
package com.bytedance.common.wschannel.pushmanager;

import com.bytedance.common.plugin.wschannel.ConnectionState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {

    public enum Mode {
        Stop,
        RunAndKeepAlive
    }

    public enum AppState {
        DidEnterForeground,
        WillEnterBackground
    }

    public enum ReachabilityState {
        ReachableUnKnown,
        NotReachable,
        ReachableViaWiFi,
        ReachableViaWWAN
    }

    public static class ConnectionParams {
        StringVector urls;
        String appKey;
        int fpid;
        int sdkVersion;
        int appVersion;
        int appId;
        long deviceId;
        long installId;
        String sessionId;
        int platform;
        int network;

        public void setUrls(StringVector urls) {
            this.urls = urls;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setFpid(int fpid) {
            this.fpid = fpid;
        }

        public void setSdkVersion(int sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setAppVersion(int appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setInstallId(long installId) {
            this.installId = installId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setNetwork(int network) {
            this.network = network;
        }
    }

    public static class CallbackManager {
        final List<Callee> observers = new CopyOnWriteArrayList<>();

        public void addObserver(Callee callee) {
            observers.add(callee);
        }

        public void removeObserver(Callee callee) {
            observers.remove(callee);
        }
    }

    private final CallbackManager mCallbackManager = new CallbackManager();
    private Mode mMode = Mode.Stop;

    public CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

    public void setupMode(Mode mode) {
        mMode = mode;
    }

    public void enableLogging(boolean enable) {
    }

    public void appStateChanged(AppState state) {
    }

    public void networkStateChanged(ReachabilityState state) {
    }

    public void startConnection(ConnectionParams params) {
        if (mMode == Mode.Stop || params.urls == null || params.urls.isEmpty()) {
            return;
        }
        String url = params.urls.get(0);
        for (Callee callee : mCallbackManager.observers) {
            callee.onConnectionStateChanged(ConnectionState.CONNECTING, url);
            callee.onConnectionError(ConnectionState.CONNECT_FAILED, url, "no push service");
        }
    }

    public void stopConnection() {
    }

    public boolean isConnected() {
        return false;
    }

    public boolean asyncSendBinary(byte[] data) {
        return false;
    }

    public void delete() {
        mCallbackManager.observers.clear();
    }
}

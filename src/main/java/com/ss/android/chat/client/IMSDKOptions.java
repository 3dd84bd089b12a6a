package com.ss.android.chat.client;

/**
 * Settings the app hands to IAuthService.initIMClient. PacketCodec stamps service/method on every
 * frame and rejects payloads longer than textLength; the online config response may raise
 * textLength and the websocket retry count.
 */
public class IMSDKOptions {
    /** Relative paths of the HTTP fallbacks; a null api or empty path keeps the SDK's default path. */
    public static class HttpApi {
        private String groupSessionApi;
        private String refreshMessageApi;
        private String multiGroupSessionApi;

        public HttpApi(String groupSessionApi, String refreshMessageApi) {
            this.groupSessionApi = groupSessionApi;
            this.refreshMessageApi = refreshMessageApi;
        }

        public HttpApi(String groupSessionApi, String refreshMessageApi, String multiGroupSessionApi) {
            this(groupSessionApi, refreshMessageApi);
            this.multiGroupSessionApi = multiGroupSessionApi;
        }

        public String getMultiGroupSessionApi() {
            return multiGroupSessionApi;
        }

        public String getGroupSessionApi() {
            return groupSessionApi;
        }

        public String getRefreshMessageApi() {
            return refreshMessageApi;
        }
    }

    public int appid;
    public int fpid;
    public int service;
    public int method;
    public int netType;
    /**
     * Base URL of the HTTP fallback; null uses the SDK's default host. The system property
     * api.base.url (the API server, e.g. the loopback stand-in) sets it when present.
     */
    public String host = System.getProperty("api.base.url") == null ? null : System.getProperty("api.base.url") + "/";
    public HttpApi httpApi;
    /** Largest encoded payload in bytes. */
    public int textLength = 4 * 1024;
    private int logLevel = 7;
    private int wsMaxRetryBeforeHttp = 3;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setWsMaxRetryBeforeHttp(int retry) {
        this.wsMaxRetryBeforeHttp = retry;
    }

    public int getWsMaxRetryBeforeHttp() {
        return wsMaxRetryBeforeHttp;
    }
}

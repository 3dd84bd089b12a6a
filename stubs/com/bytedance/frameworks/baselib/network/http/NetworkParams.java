// Stands in for the network library's NetworkParams: the app's hooks that add common parameters
// to every API URL and hear how each request went.
package com.bytedance.frameworks.baselib.network.http;

public class NetworkParams {
    public interface ApiProcessHook<T> {
        String addCommonParams(String url, boolean isApi);
    }

    public interface MonitorProcessHook<T> {
        void monitorApiOk(long duration, long sendTime, String url, String traceCode, T info);

        void monitorApiError(long duration, long sendTime, String url, String traceCode, T info, Throwable error);
    }

    private static volatile ApiProcessHook<?> sApiHook;
    private static volatile MonitorProcessHook<?> sMonitorHook;

    public static void setApiProcessHook(ApiProcessHook<?> hook) {
        sApiHook = hook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook<?> hook) {
        sMonitorHook = hook;
    }

    @SuppressWarnings("unchecked")
    public static <T> MonitorProcessHook<T> monitor() {
        return (MonitorProcessHook<T>) sMonitorHook;
    }
}

/*
 * Static holder for the channel dependency, the last reported connection state and a lazily built
 * map of common request parameters. setDepend must be called before getDepend or getCommonParams,
 * and both throw IllegalArgumentException otherwise. The parameter map is built once from the
 * dependency's app key and f_pid plus the fixed values sdk_version 2 and platform 0, and later
 * calls to setDepend do not rebuild it.
 */
package com.bytedance.common.newmedia.wschannel;

import java.util.HashMap;
import java.util.Map;

public class WsChannelHelper {

    private static WsDepend sWsDepend;
    /**
     * Starts as CONNECTION_UNKNOWN, so isConnected returns false until setConnectionState reports
     * CONNECTED.
     */
    private static ConnectionState sConnectionState = ConnectionState.CONNECTION_UNKNOWN;

    private static Map<String, Object> sCommonParams = null;

    public static WsDepend getDepend() {
        if (null == sWsDepend) {
            throw new IllegalArgumentException("sWsDepend is null !!!");
        }
        return sWsDepend;
    }

    public static void setConnectionState(ConnectionState connectionState) {
        sConnectionState = connectionState;
    }

    public static void setDepend(WsDepend wsDepend) {
        sWsDepend = wsDepend;
    }

    public static boolean isConnected() {
        return sConnectionState == ConnectionState.CONNECTED;
    }

    public static Map<String, Object> getCommonParams() {
        if (null == sWsDepend) {
            throw new IllegalArgumentException("sWsDepend is null !!!");
        }
        // Each call returns the same mutable map, so a change made by one caller is seen by all
        // later callers.
        if (null == sCommonParams) {
            sCommonParams = new HashMap<>();
            sCommonParams.put("app_key", sWsDepend.getAppKey());
            sCommonParams.put("f_pid", sWsDepend.getFPid());
            sCommonParams.put("sdk_version", 2);
            sCommonParams.put("platform", 0);
        }
        return sCommonParams;
    }

}

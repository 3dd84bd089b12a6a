/*
 * Static registry of HostDataHandlers keyed by getType(). CrossProcessHostDataProvider takes the
 * first path segment of a query URI as the type, and passes the count and parameters to that
 * handler's action.
 */
package com.tt.appbrandhost.host_bridge;

import android.content.Context;
import android.database.Cursor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 与CrossProcessHostDataProvider 共同完成跨进程，跨主体 数据交流
 */
public class CrossProcessHelper {

    /**
     * ConcurrentHashMap allows registration and lookups from different threads; registering a
     * second handler with the same type replaces the first.
     */
    static Map<String, HostDataHandler> handlers = new ConcurrentHashMap<>();

    public interface HostDataHandler {
        String getType();

        Cursor action(int count, List<String> args);
    }

    public static void registerHostHandler(HostDataHandler handler) {
        if (handler != null) {
            handlers.put(handler.getType(), handler);
        }
    }

    /**
     * Removes by type, so it also removes a different handler that currently holds the same type.
     */
    public static void unRegisterHostHandler(HostDataHandler handler) {
        if (handler != null) {
            handlers.remove(handler.getType());
        }
    }

    public static HostDataHandler getHandler(String type) {
        return handlers.get(type);
    }

    public static Cursor query(Context context, String type, String... param) {
        //未实现，始终返回 null
        return null;
    }
}

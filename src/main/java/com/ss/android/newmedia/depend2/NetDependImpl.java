/*
 * Implements the networking library's dependency interface by passing each query to app-side
 * helpers. These are a multi-process preferences provider for reading and writing settings, the
 * app event service for analytics, a monitor helper for status logs, the location helper and the
 * cronet plugin proxy. It also returns fixed values: config server hosts, a cookie domain and an
 * API host prefix. One lazily created instance is shared through getInstance. The class keeps no
 * state of its own, so its methods can be called in any order.
 */
package com.ss.android.newmedia.depend2;

import android.content.Context;
import android.location.Address;

import com.bytedance.article.common.monitor.MonitorHelper;
import com.bytedance.common.plugin.faces.CronetProxy;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.bytedance.ttnet.NetworkDepend;
import com.ss.android.AppEventService;
import com.ss.android.common.applog.NetworkErrorUtils;
import com.ss.android.common.location.LocationHelper;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.newmedia.NewMediaApp;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Network need depend
 */

public class NetDependImpl implements NetworkDepend {

    /**
     * volatile so the double-checked locking in getInstance cannot publish a partly constructed
     * object to another thread.
     */
    private volatile static NetDependImpl sInstance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating an instance.
     */
    public static NetDependImpl getInstance() {
        if (sInstance == null) {
            synchronized (NetDependImpl.class) {
                if (sInstance == null) {
                    sInstance = new NetDependImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public int getProviderInt(Context context, String name, int defaultValue) {
        return MultiProcessSharedProvider.getReader(context).getInt(name, defaultValue);
    }

    @Override
    public int checkHttpException(Throwable e, String[] apiList) {
        return NetworkErrorUtils.checkException(e, apiList);
    }

    @Override
    public Context getContext() {
        return NewMediaApp.getAppContext();
    }

    @Override
    public Address getLocationAddress(Context context) {
        return LocationHelper.getInstance(context).getAddress();
    }

    @Override
    public String executeGet(int maxLen, String urlStr) throws Exception {
        return NetworkInfoUtils.executeGet(-1, urlStr);
    }

    @Override
    public void onEvent(Context context, String tag, String label) {
        // A null context drops the event before the service is looked up.
        if (context == null) {
            return;
        }
        // The service is looked up on every call. If it is absent, the event is discarded without
        // error.
        AppEventService service = ServiceRouter.getService(AppEventService.class);
        if (service != null) {
            service.onEvent(context, tag, label);
        }
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> values) {
        try {
            MultiProcessSharedProvider.Editor editor = MultiProcessSharedProvider.edit(context);
            // A null map writes nothing, and apply is not called.
            if (values != null) {
                Set<? extends Map.Entry<String, ?>> entrys = values.entrySet();
                Iterator iterator = entrys.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ?> entry = (Map.Entry<String, ?>) iterator.next();
                    Object v = entry.getValue();
                    // Only Integer, Long, Float, Boolean and String values are stored, and any
                    // other value, including null, is skipped. For example {a=1, b=2.0d} writes
                    // only a, because a Double matches no branch.
                    if (v instanceof Integer) {
                        editor.putInt(entry.getKey(), (int) v);
                    } else if (v instanceof Long) {
                        editor.putLong(entry.getKey(), (long) v);
                    } else if (v instanceof Float) {
                        editor.putFloat(entry.getKey(), (float) v);
                    } else if (v instanceof Boolean) {
                        editor.putBoolean(entry.getKey(), (boolean) v);
                    } else if (v instanceof String) {
                        editor.putString(entry.getKey(), (String) v);
                    }
                }

                // All puts are committed together through one apply after the loop.
                editor.apply();
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void onJsonEvent(Context context, JSONObject jsonObject) {
        AppEventService service = ServiceRouter.getService(AppEventService.class);
        if (service != null) {
            service.onJsonEvent(context, jsonObject);
        }
    }

    @Override
    public void sendMonitorLog(String s, JSONObject jsonObject) {
        MonitorHelper.logStatus(s, jsonObject);
    }

    @Override
    public String getProviderString(Context context, String name, String defaultValue) {
        return MultiProcessSharedProvider.getReader(context).getString(name, defaultValue);
    }

    @Override
    public boolean isCronetPluginInstalled() {
        // True only when the proxy currently returns a non-null plugin object.
        return CronetProxy.inst().getPlugin() != null;
    }

    @Override
    public String[] getConfigServers() {
        return new String[] {"dm.alpha.example", "dm.beta.example", "dm.gamma.example"};
    }

    @Override
    public String getCookieDomain() {
        return ".service.example";
    }

    @Override
    public String getApiHostPrefix() {
        return "ib";
    }
}

/*
 * Forwards app-level channel events to an adapter class that is found by reflection on first use:
 * registration, unregistration, parameter changes, plugin download, payload sends and activity
 * pause or resume. A process-wide singleton holds that adapter. Each forwarding method first calls
 * ensureAdapterLoaded, then delegates if an adapter exists and otherwise does nothing. The lookup
 * runs only once, so if the class is absent or is not a WsAppBridge, every later call is a silent
 * no-op for the life of the process.
 */
package com.bytedance.common.newmedia.wschannel;

import android.content.Context;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;

import java.util.Map;

public class WsAppManager implements WsAppBridge {
    private static WsAppManager instance = null;

    /**
     * Once set to true, this is never reset, so a failed lookup is not retried and adapter stays
     * null.
     */
    private boolean adapterLoaded = false;
    private WsAppBridge adapter = null;

    private WsAppManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized WsAppManager getInstance() {
        if (instance == null) {
            instance = new WsAppManager();
        }
        return instance;
    }

    private void ensureAdapterLoaded() {
        if (!adapterLoaded) {
            // The flag is set before the lookup, so a load that throws still counts as done and is
            // not repeated on the next call.
            adapterLoaded = true;

            if (!StringUtils.isEmpty("com.bytedance.common.wschannel.WsAppAdapter")) {
                try {
                    // The adapter is optional and loaded reflectively
                    final Class<?> adapterClass = Class.forName("com.bytedance.common.wschannel.WsAppAdapter");
                    final Object adapterObj = adapterClass.newInstance();
                    // An object of any other type is dropped, which leaves adapter null and makes
                    // every call a no-op.
                    if (adapterObj instanceof WsAppBridge) {
                        adapter = (WsAppBridge) adapterObj;
                    }
                } catch (final Throwable e) {
                    Logger.d("WsAppManager", "load WsAppAdapter exception: " + e);
                }
            }
        }
    }

    @Override
    public void registerWsApp(final Context context, final Map<String, String> customObject) {
        ensureAdapterLoaded();
        if (null != adapter) {
            adapter.registerWsApp(context, customObject);
        }
    }

    @Override
    public void unRegisterWsApp(final Context context) {
        ensureAdapterLoaded();
        if (null != adapter) {
            adapter.unRegisterWsApp(context);
        }
    }

    @Override
    public void onWsAppParametersChange(final Context context, final Map<String, String> customObject) {
        ensureAdapterLoaded();
        if (null != adapter) {
            adapter.onWsAppParametersChange(context, customObject);
        }
    }

    @Override
    public void onPluginDownload(final Context context) {
        ensureAdapterLoaded();
        if (null != adapter) {
            adapter.onPluginDownload(context);
        }
    }

    @Override
    public void sendPayload(final Context context, final WsChannelMsg msg) {
        ensureAdapterLoaded();
        if (null != adapter) {
            adapter.sendPayload(context, msg);
        }
    }

    @Override
    public void onActivityPause(Context context) {
        ensureAdapterLoaded();
        if (null != adapter) {
            adapter.onActivityPause(context);
        }
    }

    @Override
    public void onActivityResume(Context context) {
        ensureAdapterLoaded();
        if (null != adapter) {
            adapter.onActivityResume(context);
        }
    }
}

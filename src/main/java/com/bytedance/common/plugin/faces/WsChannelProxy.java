/*
 * Forwards websocket-channel calls to one plugin object created by reflection from a fixed class
 * name, and exposes it through a lazily built process-wide singleton. inst() builds the singleton
 * once, and its constructor stores the plugin in a static field that every method reads. Each
 * method passes its arguments straight to that plugin and returns the plugin's result unchanged.
 * getPlugin hands the same object back as a BasePlugin.
 */
package com.bytedance.common.plugin.faces;

import android.content.Context;

import com.bytedance.common.plugin.baseface.BasePlugin;
import com.bytedance.common.plugin.baseface.BaseProxy;
import com.bytedance.common.plugin.interfaces.wschannel.IBaseWsApp;
import com.bytedance.common.plugin.interfaces.wschannel.IMessageHandler;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelDepend;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelPlugin;
import com.bytedance.common.plugin.interfaces.wschannel.IWsPushManager;
import com.bytedance.common.plugin.mop.MopAgent;
import com.bytedance.common.plugin.mop.TargetType;

import java.util.List;
import java.util.Map;

public class WsChannelProxy extends BaseProxy implements IWsPushManager {
    private static final String CLASS_WSCHANNEL_ADAPTER = "com.bytedance.common.plugin.wschannel.WsChannelPlugin";
    /**
     * Volatile is needed for the double-checked locking in inst(), so another thread never sees a
     * reference to a half-built instance.
     */
    private volatile static WsChannelProxy sInstance = null;
    /**
     * Set only in the constructor, which inst() runs once; if loading fails it keeps its prior
     * value, null on first construction.
     */
    private volatile static IWsChannelPlugin sOrigin = null;

    private WsChannelProxy() {
        try {
            // newInstance needs an accessible no-argument constructor; a ClassCastException from
            // the cast is not caught and propagates out of inst().
            sOrigin = (IWsChannelPlugin) Class.forName(CLASS_WSCHANNEL_ADAPTER).newInstance();
        } catch (InstantiationException e) {
            // Reflection failures only print a stack trace, so construction still completes and
            // inst() still returns an instance.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static WsChannelProxy inst() {
        // The first unsynchronized check lets calls after the first one skip locking.
        if (sInstance == null) {
            synchronized (WsChannelProxy.class) {
                // Rechecked under the lock so two threads racing past the first check create only
                // one instance.
                if (sInstance == null) {
                    sInstance = new WsChannelProxy();
                }
            }
        }
        return sInstance;
    }

    @Override
    public BasePlugin getPlugin() {
        // The cast throws ClassCastException if the loaded object does not extend BasePlugin; a
        // null sOrigin is returned as null.
        return (BasePlugin) sOrigin;
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void init(Context context, IMessageHandler handler) {
        sOrigin.init(context, handler);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void onParameterChange(IBaseWsApp app, List<String> connectablePids) {
        sOrigin.onParameterChange(app, connectablePids);
    }

    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void setAdapter(IWsChannelDepend depend) {
        sOrigin.setAdapter(depend);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void onAppStateChanged(int state) {
        sOrigin.onAppStateChanged(state);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public boolean sendMessage(byte[] message) {
        return sOrigin.sendMessage(message);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void destroy() {
        sOrigin.destroy();
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void onNetworkStateChanged(int networkAccessType) {
        sOrigin.onNetworkStateChanged(networkAccessType);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void openConnection(IBaseWsApp app, List<String> connectablePids) {
        sOrigin.openConnection(app, connectablePids);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void onParameterChange(Map<String, Object> params, IBaseWsApp app, List<String> connectablePids) {
        sOrigin.onParameterChange(params, app, connectablePids);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void openConnection(Map<String, Object> params, IBaseWsApp app, List<String> connectablePids) {
        sOrigin.openConnection(params, app, connectablePids);
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public void stopConnection() {
        sOrigin.stopConnection();
    }

    @Override
    @MopAgent(packageName = "com.bytedance.common.plugin.wschannel", targetType = TargetType.Plugin)
    public boolean isConnected() {
        return sOrigin.isConnected();
    }
}

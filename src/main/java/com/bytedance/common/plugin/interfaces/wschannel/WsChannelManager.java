/*
 * Singleton that passes wschannelInject on to an IWsChannelClient created by reflection on first
 * use, so callers build without the adapter class. The Holder class creates the single instance
 * when getInstance first touches it. Until an adapter is found, every call looks it up again.
 */
package com.bytedance.common.plugin.interfaces.wschannel;

import com.bytedance.common.utility.Logger;

/**
 * 外部请调用 WsChannelManager.getInstance()
 */
public class WsChannelManager implements IWsChannelClient {

    private static class Holder {
        static WsChannelManager instance = new WsChannelManager();
    }

    /**
     * Volatile, so a client set by one thread is seen by the others.
     */
    private volatile IWsChannelClient mRealClient;

    private WsChannelManager() {
    }

    public static WsChannelManager getInstance() {
        return Holder.instance;
    }

    private static final String TAG = "WsChannelManager";

    private static final String CLASS_WSCHANNEL_ADAPTER = "com.bytedance.common.wschannel.WsChannelClientAdapter";

    // Loads the adapter reflectively; stays null when the adapter class is not present.
    private IWsChannelClient getRealClient() {
        if (mRealClient == null) {
            Class adapterClazz;
            try {
                adapterClazz = Class.forName(CLASS_WSCHANNEL_ADAPTER);
                Object adapter = adapterClazz.newInstance();
                // An object that does not implement IWsChannelClient is dropped, and the field
                // stays null, so the next call tries again.
                if (adapter instanceof IWsChannelClient) {
                    mRealClient = (IWsChannelClient) adapter;
                }
            } catch (ClassNotFoundException e) {
                Logger.error(TAG, "getRealClient", e);
            } catch (InstantiationException e) {
                Logger.error(TAG, "getRealClient", e);
            } catch (IllegalAccessException e) {
                Logger.error(TAG, "getRealClient", e);
            }
        }

        return mRealClient;
    }

    @Override
    public void wschannelInject() {
        IWsChannelClient wsChannelClient = getRealClient();
        // With no adapter found, injection does nothing.
        if (wsChannelClient != null) {
            wsChannelClient.wschannelInject();
        }
    }
}

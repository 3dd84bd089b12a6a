/*
 * The operations the channel service drives a websocket connection with: init with a frame
 * handler, open or update a connection for an app and its URLs, pass app and network state, send,
 * query, stop and destroy.
 */
package com.bytedance.common.plugin.interfaces.wschannel;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** The websocket channel as the channel service drives it (see WsChannelProxy). */
public interface IWsPushManager {

    void init(Context context, IMessageHandler handler);

    void openConnection(IBaseWsApp app, List<String> urls);

    void openConnection(Map<String, Object> params, IBaseWsApp app, List<String> urls);

    void onParameterChange(IBaseWsApp app, List<String> urls);

    void onParameterChange(Map<String, Object> params, IBaseWsApp app, List<String> urls);

    void onAppStateChanged(int state);

    void onNetworkStateChanged(int state);

    boolean sendMessage(byte[] message);

    boolean isConnected();

    void stopConnection();

    void destroy();
}

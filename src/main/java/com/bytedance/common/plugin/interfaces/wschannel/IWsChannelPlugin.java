/*
 * Declares the websocket channel operations a plugin offers. It is set up with a context and
 * message handler, opens or reopens a connection from a URL list and optional config, sends bytes,
 * takes app and network state changes, and is torn down; every method is marked MopImpl.
 */
package com.bytedance.common.plugin.interfaces.wschannel;

import android.content.Context;

import com.bytedance.common.plugin.mop.MopImpl;

import java.util.List;
import java.util.Map;

public interface IWsChannelPlugin {

    @MopImpl
    void destroy();

    @MopImpl
    void init(Context context, IMessageHandler handler);

    @MopImpl
    boolean isConnected();

    @MopImpl
    void onAppStateChanged(int state);

    @MopImpl
    void onNetworkStateChanged(int state);

    @MopImpl
    void onParameterChange(IBaseWsApp app, List<String> list);

    @MopImpl
    void onParameterChange(Map<String, Object> map, IBaseWsApp app, List<String> list);

    @MopImpl
    void openConnection(IBaseWsApp app, List<String> list);

    @MopImpl
    void openConnection(Map<String, Object> map, IBaseWsApp app, List<String> list);

    @MopImpl
    boolean sendMessage(byte[] data);

    @MopImpl
    void setAdapter(IWsChannelDepend depend);

    @MopImpl
    void stopConnection();

}

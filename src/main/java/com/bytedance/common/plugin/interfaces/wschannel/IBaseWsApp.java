package com.bytedance.common.plugin.interfaces.wschannel;

/** An app that opens a websocket channel: the ids the connection is made with. */
public interface IBaseWsApp {
    int getAppId();

    int getAppVersion();

    String getDeviceId();

    String getInstallId();

    String getSessionId();
}

package com.bytedance.common.plugin.interfaces.wschannel;

import android.content.Context;

import java.util.Map;

/** The app side of the websocket channel: registers the app with the channel service and tells it of changes. */
public interface IWsAppAdapter {

    void registerWsApp(Context context, Map<String, String> customObject);

    void unRegisterWsApp(Context context);

    void onWsAppParametersChange(Context context, Map<String, String> customObject);

    void onPluginDownload(Context context);

    void onActivityPause(Context context);

    void onActivityResume(Context context);
}

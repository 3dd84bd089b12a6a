package com.bytedance.common.plugin.interfaces.pushmanager;

import android.content.Context;

import java.util.Map;

/**
 * What the push client asks of the host application.
 */
public interface IMessageContext {
    int getAid();

    String getTweakedChannel();

    String getVersion();

    int getUpdateVersionCode();

    void getSSIDs(Context context, Map<String, String> map);
}

package com.bytedance.common.plugin.interfaces.pushmanager;

import android.content.Context;

/**
 * The host's handling of a push message the client received.
 */
public interface IMessageDepend {
    void onMessage(Context context, String message);
}

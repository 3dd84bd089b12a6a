package com.bytedance.common.plugin.interfaces.pushmanager.client;

import android.content.Context;

import com.bytedance.common.plugin.interfaces.pushmanager.IMessageContext;

/**
 * Stands in for the push client: it records the host it was set up for; no push channel is
 * opened.
 */
public class SsPushManager {
    private static final SsPushManager INSTANCE = new SsPushManager();

    private IMessageContext messageContext;

    public static SsPushManager inst() {
        return INSTANCE;
    }

    public void initPushOnApplication(Context context, IMessageContext messageContext) {
        this.messageContext = messageContext;
    }
}

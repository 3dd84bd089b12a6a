package com.ss.android.newmedia.message;

import android.content.Context;

import com.bytedance.common.plugin.interfaces.pushmanager.IMessageDepend;
import com.bytedance.common.utility.Logger;

/**
 * The app's handling of push messages: a message is dropped while notifications are off.
 */
public class MessageDependImpl implements IMessageDepend {
    private static final MessageDependImpl INSTANCE = new MessageDependImpl();

    public static MessageDependImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void onMessage(Context context, String message) {
        if (!MessageConfig.isNotifyEnabled(context)) {
            return;
        }
        Logger.d("MessageDependImpl", "push message: " + message);
    }
}

package com.ss.android.im.helper;

import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.im.IMManager;

/**
 * 描述:会话帮助类
 */
public final class ConversationHelper {
    /**
     * True when the conversation's creator matches the current user's uid.
     */
    public static boolean selfAnony(Conversation c) {
        return c.getCreator() == IMManager.getInstance().getUid();
    }
}

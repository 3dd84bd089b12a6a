package com.ss.android.im.helper;

import com.ss.android.chat.client.msg.ChatMessage;

import java.util.List;

/**
 * A chat screen's view of message events, as MessageHelper passes them on (on the main thread)
 * to every registered listener. The first argument is the session (conversation) id.
 */
public interface IMessageListener {
    void onAddMsg(String sessionId, ChatMessage chatMsg);

    void onDelMsg(String sessionId, List<ChatMessage> listMsg);

    void onGetMsg(String sessionId, List<ChatMessage> listMsg, int unReadCount);

    void onQueryMsg(String sessionId, List<ChatMessage> list);

    void onSendMsg(String sessionId, ChatMessage chatMsg);

    void onUnreadCount(String sessionId, int unReadCount);
}

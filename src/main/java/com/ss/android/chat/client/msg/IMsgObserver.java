package com.ss.android.chat.client.msg;

import java.util.List;
import java.util.Map;

/** Message events of one conversation (the first argument is the conversation/session id). */
public interface IMsgObserver {
    void onAddMsg(String sessionId, ChatMessage chatMsg);

    void onDelMsg(String sessionId, List<ChatMessage> listMsg);

    void onDelSession(String sessionId, boolean isContinueChat);

    void onGetMsg(String sessionId, List<ChatMessage> listMsg, int unReadCount);

    void onQueryMsg(String sessionId, List<ChatMessage> list);

    void onSendMsg(String sessionId, ChatMessage chatMsg);

    void onSessionQuery(Map<String, SessionItem> map);

    void onUnreadCount(String sessionId, int unReadCount);

    /** The SDK is logged in and local history can be queried. */
    void readyToQuery();
}

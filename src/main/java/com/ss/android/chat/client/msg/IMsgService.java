/*
 * Message operations the app calls: add, send, update, mark read, delete and page through history.
 * Every method returns void, so results come back through IMsgObserver callbacks such as onSendMsg
 * and onQueryMsg.
 */
package com.ss.android.chat.client.msg;

/** Message-level operations; results come back through IMsgObserver. */
public interface IMsgService {
    void addMsg(ChatMessage chatMsg);

    void sendMessage(String uidPeer, ChatMessage chatMsg);

    void sendMsg(ChatMessage chatMessage);

    void updateMsg(ChatMessage chatMessage);

    void markMsgReaded(ChatMessage chatMsg);

    void deleteMsg(ChatMessage chatMessage);

    void deleteMsg(ChatMessage chatMessage, boolean isSend);

    void queryHistoryMsg(String sessionId, int count);

    void queryHistoryMsg(String sessionId, long offsetTimestamp, int limit);

    void queryHistoryMsg(String sessionId, long offsetSvrMsgId, long offsetIndex, int limit);
}

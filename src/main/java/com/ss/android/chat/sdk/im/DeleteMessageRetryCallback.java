/*
 * Handles the result of a retried message deletion the same way as a first attempt. On success it
 * flags the message, reports it to IMsgObserver listeners as deleted, and, if it was the
 * conversation's last message, reloads the last message from MessageCacheManager and reports the
 * changed conversation to IChatObserver listeners. A false result stops with no notification.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DeleteMessageRetryCallback implements Callback {

    final IMManager manager;

    final ChatMessage message;

    final String conversationId;

    DeleteMessageRetryCallback(IMManager manager, ChatMessage message, String conversationId) {
        this.manager = manager;
        this.message = message;
        this.conversationId = conversationId;
    }

    @Override
    public void onCallback(Object obj) {
        // 返回了false则表示删除失败了.
        if (!((boolean) obj)) {
            return;
        }

        List<ChatMessage> delUidList = new ArrayList<>();
        message.setIsShow(1);
        delUidList.add(message);
        IMClient.notifyObserves(IMsgObserver.class).onDelMsg(conversationId, delUidList);

        // 删除的是会话最后一条消息时, 刷新会话的最后一条消息并通知
        ChatMessage lastMsg = manager.conversationModel.getLastMessage(conversationId);
        // The comparison is by origin CID. When the model has no last message, the reload and the
        // conversation update are both skipped.
        if (lastMsg != null && message.getOriginCID() == lastMsg.getOriginCID()) {
            ChatMessage con = MessageCacheManager.getInstance().queryLastMessage(conversationId);
            manager.conversationModel.getConversation(conversationId).setLastMessage(con);

            // A single-entry map, keyed by conversation id, is what IChatObserver receives.
            HashMap conversations = new HashMap<>();
            conversations.put(conversationId, manager.conversationModel.getConversation(conversationId));
            IMClient.notifyObserves(IChatObserver.class).onUpdateConversation(conversations);
        }
    }
}

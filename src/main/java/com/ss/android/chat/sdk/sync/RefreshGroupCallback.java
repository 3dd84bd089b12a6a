/*
 * Applies the refresh answer one conversation at a time. Each entry is matched to a conversation,
 * its messages are written through MessageCacheManager, and the updated conversation goes to
 * ConversationService and ConversationStore. Observers are then told. Errors are only logged, and
 * nothing already applied is rolled back.
 */
package com.ss.android.chat.sdk.sync;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.conversation.ConversationService;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.storage.ConversationStore;
import com.ss.android.chat.sdk.storage.MessageCacheManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer to refreshGroupMessages: for each conversation ("conversation_id") its new
 * messages ("refresh_info".refresh_message) and unread count ("refresh_info".un_read_count). The
 * messages are stored, the conversation takes the newest one and the count, and observers hear of
 * the update. A failed request changes nothing; the next sync asks again.
 */
class RefreshGroupCallback implements Callback {
    final GroupSyncManager manager;
    final List<Conversation> groupGids;
    /**
     * Conversations keyed by id, used when ConversationService does not know the id.
     */
    final HashMap<String, Conversation> conversationMap;

    RefreshGroupCallback(GroupSyncManager manager, List<Conversation> groupGids,
                         HashMap<String, Conversation> conversationMap) {
        this.manager = manager;
        this.groupGids = groupGids;
        this.conversationMap = conversationMap;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.error("refreshGroupMessages onFailure: " + (e != null ? e.getMessage() : ""));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status is logged and the body is never read.
        if (!response.isSuccessful()) {
            Logger.error("refreshGroupMessages onResponse fail: " + response.code());
            return;
        }
        try {
            // A missing "result" object or "infos" array ends the call with no change.
            JSONObject result = new JSONObject(response.body().string()).optJSONObject("result");
            JSONArray infos = result != null ? result.optJSONArray("infos") : null;
            if (infos == null) {
                return;
            }
            for (int i = 0; i < infos.length(); i++) {
                JSONObject item = infos.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String conversationId = item.optString("conversation_id");
                Conversation conversation = IMClient.getService(ConversationService.class).getConversation(conversationId);
                // The service's copy wins, so updates land on the instance other code already
                // holds.
                if (conversation == null) {
                    conversation = conversationMap.get(conversationId);
                }
                JSONObject refreshInfo = item.optJSONObject("refresh_info");
                // An entry with an unknown conversation or no "refresh_info" is skipped whole, so
                // none of its messages are stored.
                if (conversation == null || refreshInfo == null) {
                    continue;
                }
                List<ChatMessage> messages = ChatMessage.parseList(refreshInfo.optJSONArray("refresh_message"));
                // Every parsed message is set to status 2 before it is stored.
                for (ChatMessage m : messages) {
                    m.setStatus(2);
                }
                if (messages.size() > 0) {
                    MessageCacheManager.getInstance().insertOrUpdateMessages(conversationId, messages);
                    // The last element of the parsed list becomes the conversation's last message,
                    // and its time, index and server id are copied with it.
                    ChatMessage last = messages.get(messages.size() - 1);
                    conversation.setLastMessage(last);
                    conversation.setLastMsgTime(last.getCreateTime());
                    conversation.setLastIndex(last.getIndex());
                    conversation.setLastServerMsgId(last.getSvrMsgId());
                }
                // A missing "un_read_count" keeps the current count. For example, with 3 unread
                // and no key the count stays 3.
                conversation.setUnReadMsgCount(refreshInfo.optInt("un_read_count", conversation.getUnReadMsgCount()));
                conversation.setInit(true);
                // updateConversations takes a list, so the one conversation is wrapped.
                List<Conversation> one = new ArrayList<Conversation>();
                one.add(conversation);
                IMClient.getService(ConversationService.class).updateConversations(one);
                ConversationStore.getInstance().insertOrUpdateSession(conversation);
                Map<String, Conversation> map = new HashMap<String, Conversation>();
                map.put(conversationId, conversation);
                // Observers get a map holding only this conversation, one call per entry.
                IMClient.notifyObserves(IChatObserver.class).onUpdateConversation(map);
            }
        } catch (Exception e) {
            // The try wraps the whole loop, so an exception on one entry skips every later entry.
            // Earlier entries stay applied.
            Logger.error("refreshGroupMessages onResponse exception: " + e.getMessage());
        }
    }
}

/*
 * Handles the reply to the batch group fetch on an OkHttp callback thread. For each entry under
 * result.infos it parses group_info into a Conversation. When refresh_info is present, it parses
 * the refreshed messages, computes the unread count, and sets the last message, index and server
 * message id. It then pushes the conversation to ConversationService, the conversation store and
 * the message cache, and notifies IChatObserver. After a complete pass the collected conversations
 * go to onMultiGroupsLoaded, and failures or bad replies are only logged.
 */
package com.ss.android.chat.sdk.sync;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.conversation.ConversationService;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.session.SessionUnreadDao;
import com.ss.android.chat.sdk.storage.ConversationStore;
import com.ss.android.chat.sdk.storage.MessageCacheManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class MultiGroupCallback implements Callback {
    final GroupSyncManager manager;

    MultiGroupCallback(GroupSyncManager groupSyncManager){
        this.manager = groupSyncManager;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (e != null) {
            Logger.error("getMultiGroupListFromServer onFailure: " + e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger.debug("getMultiGroupListFromServer onResponse");
        // Only a 2xx status is parsed; any other status is logged with its message and code.
        if (response.isSuccessful() == true) {
            try {
                // string() reads the whole body; a missing or non-JSON body throws and lands in
                // the catch at the end, which abandons the whole batch.
                final JSONObject result = new JSONObject(response.body().string());
                Logger.debug("getMultiGroupListFromServer onResponse..." + result.toString());

                JSONObject infoObj = result.optJSONObject("result");
                if (infoObj != null) {
                    JSONArray items = infoObj.optJSONArray("infos");
                    if (items != null && items.length() > 0) {

                        List<Conversation> initList = new ArrayList<>();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.optJSONObject(i);
                            if (item != null) {
                                JSONObject groupInfo = item.optJSONObject("group_info");
                                final Conversation sessionItem = Conversation.parse(groupInfo);
                                // An unparseable or invalid conversation returns from onResponse,
                                // not just from this item: later items are skipped and
                                // onMultiGroupsLoaded is not called, while items already handled
                                // stay stored and notified.
                                if (sessionItem == null || !sessionItem.isSessionValid()) {
                                    Logger.error("getMultiGroupListFromServer response error the conversation is null or invalid");
                                    return;
                                }

                                JSONObject refreshInfo = item.optJSONObject("refresh_info");
                                // An item without refresh_info is neither stored, notified nor
                                // added to initList.
                                if (refreshInfo != null) {
                                    String unReadCount = refreshInfo.optString("un_read_count", "0");
                                    // un_read_count arrives as a string defaulting to 0; a
                                    // non-numeric value throws NumberFormatException, caught
                                    // below, ending the batch.
                                    int realUnreadCount = Integer.valueOf(unReadCount);
                                    boolean useSererCount = refreshInfo.optBoolean("use_server_unread_count", false);
                                    Logger.error("getMultiGroupListFromServer response " + sessionItem.getConversationId() + " " + realUnreadCount +
                                            "," + unReadCount + ",useServerUnreadCount=" + useSererCount);
                                    final List<ChatMessage> insertList = ChatMessage.parseList(refreshInfo.optJSONArray("refresh_message"));

                                    // Both branches mark every refreshed message with status 2;
                                    // they differ only in the unread count, which is either the
                                    // server's number or a count of refreshed messages not sent by
                                    // this user.
                                    if (useSererCount == true) {

                                        for (ChatMessage msg : insertList) {
                                            msg.setStatus(2);
                                        }
                                    } else {
                                        // count the unread messages from others in the refreshed list
                                        realUnreadCount = 0;
                                        for (ChatMessage msg : insertList) {
                                            msg.setStatus(2);
                                            if (!msg.isSelf()) {
                                                realUnreadCount++;
                                            }
                                        }
                                    }

                                    Logger.info("getMultiGroupListFromServer real unReadCount is " + realUnreadCount);

                                    sessionItem.setLastReadClientMsgId(0);
                                    // The unread total is the count above plus the count
                                    // SessionUnreadDao already holds for this conversation, e.g. 5
                                    // refreshed messages with 2 from self and
                                    // use_server_unread_count false give 3, plus 4 stored gives 7.
                                    if (useSererCount) {
                                        sessionItem.setUnReadMsgCount(realUnreadCount + SessionUnreadDao.getInstance().queryUnreadCount(sessionItem.getConversationId()));
                                    } else {
                                        sessionItem.setUnReadMsgCount(realUnreadCount+SessionUnreadDao.getInstance().queryUnreadCount(sessionItem.getConversationId()));
                                    }

                                    // The last list entry is taken as the newest: its server
                                    // message id and index become the conversation's. With an
                                    // empty list these fields and the last message keep the values
                                    // parsed from group_info.
                                    if (insertList.size() > 0) {
                                        sessionItem.setLastServerMsgId(insertList.get(insertList.size()-1).getSvrMsgId());
                                        Logger.info("conversation.setLastServerMsgId is " +
                                                sessionItem.getLastServerMsgId());

                                        sessionItem.setLastIndex(insertList.get(insertList.size()-1).getIndex());
                                        Logger.info(sessionItem.getConversationId()+" conversation.setLastIndex " +
                                                sessionItem.getLastIndex());
                                        // the newest message with server status 0 becomes the last message
                                        for (int size = insertList.size()-1; size >= 0; size--) {
                                            ChatMessage msgTmp = insertList.get(size);
                                            // Scanning backwards picks the newest message whose
                                            // server status is 0; if none has status 0, last
                                            // message and time stay as parsed.
                                            if (msgTmp.getSvrStatus() == 0) {
                                                sessionItem.setLastMsgTime(msgTmp.getCreateTime());
                                                sessionItem.setLastMessage(msgTmp);
                                                break;
                                            }
                                        }

                                    }
                                    List<Conversation> initConversatinsList = new ArrayList<>();
                                    // The conversation is marked init and applied first to
                                    // ConversationService, then saved as a session, then its
                                    // messages are written to the cache under its id; the cache
                                    // result is only logged.
                                    sessionItem.setInit(true);
                                    initConversatinsList.add(sessionItem);
                                    IMClient.getService(ConversationService.class).updateConversations(initConversatinsList);
                                    ConversationStore.getInstance().insertOrUpdateSession(sessionItem);
                                    final boolean result1 = MessageCacheManager.getInstance().insertOrUpdateMessages(sessionItem.getConversationId(), insertList);

                                    Logger.error("http onResponse insert session "+ sessionItem.getConversationId()+" "+result1);

                                    initList.add(sessionItem);

                                    HashMap<String, Conversation> conversationItemMap = new HashMap<>();
                                    conversationItemMap.put(sessionItem.getConversationId(), sessionItem);
                                    // Observers get one onAddConversation call per conversation,
                                    // each with a single-entry map.
                                    IMClient.notifyObserves(IChatObserver.class).onAddConversation(conversationItemMap);
                                }
                            }
                        }
                        // Reached only after every item was processed; initList is empty when no
                        // item had refresh_info.
                        IMClient.getService(ConversationService.class).onMultiGroupsLoaded(initList);
                    }

                }

            } catch (Exception e) {
                // Any exception while parsing or storing ends the batch here; conversations
                // handled earlier keep their stored state.
                Logger.error("getMultiGroupListFromServer onResponse exception:" + e.getMessage());
            }

        } else {
            Logger.error("getGroupListFromServer onResponse fail: " + response.message() + response.code());
        }
    }
}

package com.ss.android.chat.sdk.sync;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.sdk.conversation.ConversationService;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.storage.ConversationStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the group list response and merges the server conversations with the local ones.
 */
class GroupListCallback implements Callback {
    final GroupSyncManager manager;

    GroupListCallback(GroupSyncManager groupSyncManager) {
        this.manager = groupSyncManager;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (e != null) {
            Logger.error("getGroupListFromServer onFailure: " + e.getMessage());
        }

        //if failed, recall with same argument, 3 try
        this.manager.retryCount += 1;
        // The fourth failure stops retrying and falls back to local conversations. The count is
        // shared with the unsuccessful-response branch below.
        if (this.manager.retryCount > 3) {
            Logger.debug("getGroupListFromServer onFailure retry done");
            IMClient.getService(ConversationService.class).loadLocalConversations();
            IMClient.getService(IChatService.class).getAllConversation();
        } else {
            //retry with same argument
            Logger.debug("getGroupListFromServer onFailure retry " + this.manager.retryCount);
            // The retry reuses nextIndex and flag unchanged, since they only change on a parsed
            // response.
            this.manager.fetchGroupList();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger.debug("getGroupListFromServer onResponse");
        if (response.isSuccessful() == true) {
            try {
                final JSONObject result = new JSONObject(response.body().string());
                JSONObject infoObj = result.optJSONObject("result");
                Logger.debug("getGroupListFromServer onResponse..." + result.toString());
                if (infoObj != null) {

                    // Missing fields default to has_more false and to 0 for next_index,
                    // status_code and flag.
                    this.manager.hasMore = infoObj.optBoolean("has_more", false);
                    this.manager.nextIndex = infoObj.optInt("next_index");
                    int resultStatus = infoObj.optInt("status_code");
                    this.manager.flag = infoObj.optInt("flag");
                    Logger.info("getGroupListFromServer..hasMore=" + this.manager.hasMore + ",index=" + this.manager.nextIndex
                            + ",resultStatus=" + resultStatus + ",chatType=" + this.manager.flag);

                    // Only status 0 is processed. Any other status loads local data and reports
                    // sync failure.
                    if (resultStatus == 0) {
                        JSONArray items = infoObj.optJSONArray("infos");
                        List<Conversation> groupList = Conversation.parseList(items);

                        if (groupList != null && groupList.size() > 0) {
                            // conversations whose messages must be refreshed before they are initialized
                            List<Conversation> needUpdateList = IMClient.getService(ConversationService.class).filterNeedRefresh(groupList);

                            List<Conversation> initList = new ArrayList<>();

                            for (Conversation serverSession : groupList) {
                                Conversation srcConversation = IMClient.getService(ConversationService.class).getConversation(serverSession.getConversationId());

                                if (srcConversation != null) {
                                    // The server has messages past the local last index. If the
                                    // local read index is ahead of the server's, the server unread
                                    // count is reduced by getMySelfMessageCount over the range
                                    // between the two read indexes, e.g. 10 unread minus 2 gives
                                    // 8. If the local read index is behind, the unread count stays
                                    // as parsed.
                                    if (srcConversation.getLastIndex() < serverSession.getServerIndex()) {
                                        if (srcConversation.getLocalReadIndex() > serverSession.getServerReadIndex()) {
                                            int markReadFailCount = ConversationStore.getInstance().getMySelfMessageCount(serverSession.getConversationId(),
                                                    serverSession.getServerReadIndex(), srcConversation.getLocalReadIndex());
                                            Logger.info("getGroupListFromServer markReadFailCount is " + markReadFailCount);
                                            serverSession.setUnReadMsgCount(serverSession.getServerUnreadCount() - markReadFailCount);
                                        } else if (srcConversation.getLocalReadIndex() == serverSession.getServerReadIndex() &&
                                                serverSession.getServerReadIndex() == 0) {
                                            // Both read indexes are 0, so the local count is kept.
                                            serverSession.setUnReadMsgCount(srcConversation.getUnReadMsgCount());
                                        }

                                    } else {
                                        // Local already holds the server's last message. The local
                                        // count is kept when the local read index is ahead, or
                                        // equal with a local server read index of 0. Otherwise the
                                        // server count is used.
                                        Logger.info("getGroupListFromServer local read index " + srcConversation.getLocalReadIndex() +
                                                "，server read index " + serverSession.getServerReadIndex());
                                        if (srcConversation.getLocalReadIndex() > serverSession.getServerReadIndex()) {
                                            serverSession.setUnReadMsgCount(srcConversation.getUnReadMsgCount());
                                        } else if (srcConversation.getLocalReadIndex() == serverSession.getServerReadIndex()
                                                && srcConversation.getServerReadIndex() == 0) {
                                            serverSession.setUnReadMsgCount(srcConversation.getUnReadMsgCount());
                                        } else {
                                            serverSession.setUnReadMsgCount(serverSession.getServerUnreadCount());
                                        }
                                    }

                                    Logger.info("getGroupListFromServer srcConversation.getUnReadMsgCount()" + srcConversation.getUnReadMsgCount()
                                            + ",conversation.getServerUnreadCount()" + serverSession.getServerUnreadCount() + ","
                                            + serverSession.getUnReadMsgCount()
                                    );
                                }
                                // Conversations that need no refresh are initialized now. The
                                // others stay uninitialized and are passed to
                                // refreshGroupMessages.
                                if (needUpdateList == null || !needUpdateList.contains(serverSession)) {
                                    Logger.info("直接初始化成功 " + serverSession.getConversationId());

                                    serverSession.setInit(true);
                                    initList.add(serverSession);
                                } else {
                                    Logger.debug("getGroupListFromServer need refresh "+serverSession.getConversationId());
                                }

                            }

                            Logger.info("getGroupListFromServer 直接初始化成功list size=" + initList.size());
                            Logger.info("getGroupListFromServer 需要refresh 初始化 list size=" + needUpdateList.size());
                            Logger.info("getGroupListFromServer 此次返回需要处理的 list size=" + groupList.size());
                            // Order: add the initialized conversations to memory, update the ones
                            // needing refresh, persist the whole page, initialize, then request
                            // the refresh.
                            IMClient.getService(ConversationService.class).addConversations(initList);

                            IMClient.getService(ConversationService.class).updateConversations(needUpdateList);

                            // A persistence failure is only logged, and the sync goes on.
                            if (ConversationStore.getInstance().insertOrUpdateSessions(groupList)) {
                                Logger.info("getGroupListFromServer insertOrUpdateSession success ");
                            } else {
                                Logger.warn("getGroupListFromServer insertOrUpdateSession failed ");
                            }

                            IMClient.getService(ConversationService.class).initConversations(initList);

                            this.manager.refreshGroupMessages(needUpdateList);
                        }

                        // Pages are fetched one after another. The next request is sent only after
                        // this page is handled, using the next_index and flag just stored.
                        if (this.manager.hasMore == true) {
                            // fetch the next page
                            this.manager.fetchGroupList();
                        } else {
                            // Last page: publish all conversations, then signal that sync
                            // finished.
                            IMClient.getService(IChatService.class).getAllConversation();
                            IMClient.getService(ConversationService.class).notifySyncFinished();
                        }
                    } else {
                        Logger.debug("getGroupListFromServer onResponse status " + resultStatus);
                        IMClient.getService(ConversationService.class).loadLocalConversations();
                        IMClient.getService(IChatService.class).getAllConversation();
                        IMClient.getService(ConversationService.class).notifySyncFailed();
                    }
                } else {
                    Logger.debug("getGroupListFromServer onResponse result is null");
                    // A missing result loads local data but reports no sync failure.
                    IMClient.getService(ConversationService.class).loadLocalConversations();
                    IMClient.getService(IChatService.class).getAllConversation();
                }
            } catch (Exception e) {
                // A parse or processing error loads local data and reports sync failure.
                Logger.error("getGroupListFromServer onResponse exception:" + e.getMessage());
                IMClient.getService(ConversationService.class).loadLocalConversations();
                IMClient.getService(IChatService.class).getAllConversation();
                IMClient.getService(ConversationService.class).notifySyncFailed();
            }
        } else {
            Logger.error("getGroupListFromServer onResponse fail: " + response.message() + response.code());
            // An unsuccessful response counts toward the same retry limit as a network failure.
            this.manager.retryCount += 1;
            if (this.manager.retryCount > 3) {
                Logger.debug("getGroupListFromServer onResponse  failed retry done");
                IMClient.getService(ConversationService.class).loadLocalConversations();
                IMClient.getService(IChatService.class).getAllConversation();
            } else {
                //retry with same argument
                Logger.debug("getGroupListFromServer onResponse  failed retry... " + this.manager.retryCount);
                this.manager.fetchGroupList();
            }
        }
    }
}

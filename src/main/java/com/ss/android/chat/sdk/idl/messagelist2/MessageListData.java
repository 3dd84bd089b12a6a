/*
 * Collects messages grouped by group id, plus a separate list of group ids, from either a protobuf
 * response or JSON. Each message is converted to a ChatMessage and has markSendStatus applied
 * before it is stored. Both loaders put into the existing map, so a group id that repeats is
 * overwritten by the later entry. The protobuf path replaces the group id list, while the JSON
 * path appends to it.
 */
package com.ss.android.chat.sdk.idl.messagelist2;

import android.text.TextUtils;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.idl.ProtoConverter;
import com.ss.android.chat.sdk.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListData {

    private HashMap<String, LinkedList<ChatMessage>> groupMessages = null;//会话id对应的消息list
    private List<String> groupIds = null;

    public HashMap<String, LinkedList<ChatMessage>> getGroupMessages() {
        return groupMessages;
    }

    public void loadFromResponse(InstantMessageProtos.Response response) {
        if(response != null && response.getMessageList() != null) {
            if(groupMessages == null) {
                groupMessages = new HashMap<>();
            }
            for (InstantMessageProtos.MessageList.MessageEntry messageEntry : response.getMessageList().getGroupIdMessagesList()) {
                // Protobuf entries with no messages are skipped, so those groups get no map key;
                // the JSON path instead stores an empty list for them.
                if (messageEntry.getGroupId() != null && messageEntry.getMessagesList() != null && messageEntry.getMessagesList().size() != 0) {
                    LinkedList<ChatMessage> chatMessageList = new LinkedList<>();
                    for (InstantMessageProtos.Message messageIdl : messageEntry.getMessagesList()) {
                        ChatMessage chatMessage = ProtoConverter.fromProto(messageIdl);
                        chatMessage.markSendStatus();
                        chatMessageList.add(chatMessage);
                    }

                    groupMessages.put(messageEntry.getGroupId(), chatMessageList);
                }
            }
            // Replaces groupIds with the list from the response, even when that list is empty.
            groupIds = response.getMessageList().getGroupIdsList();
        } else {
            // Only logs here; the map and the id list keep their previous values, which may be
            // null.
            Logger.debugWithTag("imsdk", "MsgListIDL response is null");
        }
    }

    public void loadFromJson(JSONObject json) {
        if(json != null) {
            JSONObject messageListJson = json.optJSONObject("message_list");
            if(messageListJson != null) {
                JSONArray messageBodyList = messageListJson.optJSONArray("group_id_messages");

                if(messageBodyList != null) {
                    if(groupMessages == null) {
                        groupMessages = new HashMap<>();
                    }

                    for (int i = 0; i < messageBodyList.length(); i++) {
                        JSONObject data = messageBodyList.optJSONObject(i);
                        if(data != null) {
                            // A missing group_id falls back to the optString default and is still
                            // used as a map key.
                            String groupId = data.optString("group_id");
                            LinkedList<ChatMessage> list = new LinkedList<>();
                            JSONArray messages = data.optJSONArray("messages");
                            if(messages != null) {
                                for (int j = 0; j < messages.length(); j++) {
                                    ChatMessage chatMessage = new ChatMessage();
                                    chatMessage.decodeJson(messages.optJSONObject(j));
                                    chatMessage.markSendStatus();
                                    list.add(chatMessage);
                                }
                            }
                            // The list is stored even when messages is absent, which gives that
                            // group an empty list. If two entries share a group_id, only the
                            // second list is kept.
                            groupMessages.put(groupId, list);
                        }
                    }
                }
                JSONArray groupIdsJsonArr = messageListJson.optJSONArray("group_ids");
                if (groupIdsJsonArr != null) {
                    if (groupIds == null) {
                        groupIds = new ArrayList<>();
                    }
                    for (int i = 0; i < groupIdsJsonArr.length(); i++) {
                        // Empty strings are skipped, so ["a", "", "b"] adds a and b.
                        if(!TextUtils.isEmpty(groupIdsJsonArr.optString(i))) {
                            groupIds.add(groupIdsJsonArr.optString(i));
                        }
                    }
                }
            }
        }
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    /**
     * True only when at least one id is present; a null or empty list gives false.
     */
    public boolean hasGroupIds() {
        return groupIds != null && groupIds.size() > 0;
    }
}

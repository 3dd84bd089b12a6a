/*
 * Response for command code 1. Each parse call creates a new MessageListData and delegates the
 * message-list parsing to it. toString reports only the total message count across all groups, as
 * JSON.
 */
package com.ss.android.chat.sdk.idl.messagelist2;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListIdl extends ResponseMessage {
    protected MessageListData messageList = null;

    public MessageListIdl(){
        super(1);
    }

    @Override
    public void fromProto(InstantMessageProtos.Response response) {
        super.fromProto(response);
        if (response != null) {
            messageList = new MessageListData();
            messageList.loadFromResponse(response);
        }
    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        // Unlike fromProto, a new MessageListData is created even for null JSON, so getMessageList
        // is non-null after fromJson.
        messageList = new MessageListData();
        messageList.loadFromJson(json);
    }

    public MessageListData getMessageList() {
        return this.messageList;
    }

    @Override
    public String toString() {
        if (this.messageList != null && this.messageList.getGroupMessages() != null) {
            // Total number of messages across all groups
            int total = 0;

            Object messages;
            // The update clause adds each group's list size after the loop body fetches that list.
            // For example, groups with 3 and 2 messages give a total of 5.
            for(Iterator iterator = this.messageList.getGroupMessages().keySet().iterator(); iterator.hasNext(); total = ((LinkedList)messages).size() + total) {
                String groupId = (String)iterator.next();
                messages = (LinkedList)this.messageList.getGroupMessages().get(groupId);
            }

            // A zero total, a null message list or a null map all produce an empty string instead
            // of JSON. A total of 5 produces {"getSize":5}.
            if (total > 0) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("getSize", total);
                    return result.toString();
                } catch (JSONException e) {
                    // After a JSONException, the method falls through to return an empty string.
                    e.printStackTrace();
                }
            }
        }

        return "";
    }
}

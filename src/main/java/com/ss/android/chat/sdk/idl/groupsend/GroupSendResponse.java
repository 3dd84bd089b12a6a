/*
 * Response for command code 13. It reads the message id, index and status message from the
 * group-send section of a protobuf response. fromJson runs only the base parsing, so for JSON
 * input those three fields keep their defaults.
 */
package com.ss.android.chat.sdk.idl.groupsend;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;

import org.json.JSONObject;

public class GroupSendResponse extends ResponseMessage {
    /**
     * These stay at zero, and statusMessage stays null, when the protobuf response is null or the
     * data arrived through fromJson.
     */
    private long messageId = 0L;
    private long index = 0L;
    private String statusMessage;

    public GroupSendResponse() {
        super(13);
    }

    @Override
    public void fromProto(InstantMessageProtos.Response response) {
        super.fromProto(response);
        if(response != null){
            messageId = response.getGroupSendMessage().getMessageId();
            index = response.getGroupSendMessage().getIndex();
            statusMessage = response.getGroupSendMessage().getStatusMessage();
        }
    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
    }

    public long getMessageId2() {
        return this.messageId;
    }

    public long getIndex2() {
        return this.index;
    }

    public String getStatusMessage2() {
        return this.statusMessage;
    }
}

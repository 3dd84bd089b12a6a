/*
 * Response for command code 4. After base parsing, it wraps the group id list from the response in
 * a new GroupIdsData.
 */
package com.ss.android.chat.sdk.idl.groupids;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;

public class GroupIdsResponse extends ResponseMessage {
    protected GroupIdsData groupIdsData = null;

    public GroupIdsResponse() {
        super(4);
    }

    @Override
    public void fromProto(InstantMessageProtos.Response response) {
        super.fromProto(response);
        // A null response leaves groupIdsData null, so getGroupIdsData can return null.
        if (response != null) {
            this.groupIdsData = new GroupIdsData();
            this.groupIdsData.loadFromResponse(response);
        }

    }

    public GroupIdsData getGroupIdsData() {
        return this.groupIdsData;
    }
}

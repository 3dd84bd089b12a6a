/*
 * Holds the group id list taken from the group-ids section of a response. The list stays null
 * until loadFromResponse receives a non-null response.
 */
package com.ss.android.chat.sdk.idl.groupids;

import com.bytedance.im_proto.InstantMessageProtos;

import java.util.List;

public class GroupIdsData {
    protected String label = "";
    protected List<String> groupIds = null;

    public GroupIdsData() {
    }

    public List<String> getGroupIds() {
        return this.groupIds;
    }

    public void loadFromResponse(InstantMessageProtos.Response response) {
        if (response != null) {
            this.groupIds = response.getGroupIds().getGroupIdList();
        }

    }
}

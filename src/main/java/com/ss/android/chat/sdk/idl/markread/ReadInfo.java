/*
 * Immutable pair of a group id and the index read up to in that group, used by both
 * MarkReadRequest and MarkReadNotify. Its toString labels the group id as conversationId.
 */
package com.ss.android.chat.sdk.idl.markread;

public class ReadInfo {

    private String groupId;
    private long index;

    public ReadInfo(String groupId, long index) {
        this.groupId = groupId;
        this.index = index;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "ReadInfo{" +
                "conversationId=\'" + groupId + '\'' +
                ", index=" + index +
                '}';
    }
}

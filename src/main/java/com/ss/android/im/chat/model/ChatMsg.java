/*
 * Base chat message, identified by its client id and stamped with a creation time in milliseconds.
 */
package com.ss.android.im.chat.model;

public class ChatMsg {

    /**
     * 120000 ms, or two minutes; the adapter shows a time stamp when two neighbouring messages are
     * further apart than this.
     */
    public static final long TIME_STAMP_VISIBILITY_THREHOLD = 2 * 60 * 1000;

    private long clientMsgId;

    private long creationTime;

    public ChatMsg(long clientMsgId, long creationTime) {
        this.clientMsgId = clientMsgId;
        this.creationTime = creationTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ChatMsg)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        ChatMsg rhs = (ChatMsg) obj;
        // Equality uses the client id only, so two messages with the same id but different times
        // are equal.
        return rhs.clientMsgId == clientMsgId;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public long getCreationTime() {
        return creationTime;
    }

    @Override
    public int hashCode() {
        // Truncates the id to an int, which is consistent with equals. Changing the id while the
        // message is held in a hash-based collection breaks lookup.
        return (int) clientMsgId;
    }

    public void setClientMsgId(long id) {
        clientMsgId = id;
    }

    public void setCreationTime(long time) {
        creationTime = time;
    }
}

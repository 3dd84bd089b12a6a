package com.ss.android.im.chat.model;

/** A message from the other side of a type this version cannot show. */
public class UnknownFriendChatMsg extends FriendChatMsg {
    public UnknownFriendChatMsg(long clientMsgId, long creationTime, String text) {
        super(clientMsgId, creationTime, text);
    }
}

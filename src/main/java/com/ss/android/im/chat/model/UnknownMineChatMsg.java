package com.ss.android.im.chat.model;

/** A message of mine of a type this version cannot show. */
public class UnknownMineChatMsg extends MineChatMsg {
    public UnknownMineChatMsg(long clientMsgId, long creationTime, String text, int status) {
        super(clientMsgId, creationTime, text, status);
    }
}

package com.ss.android.chat.client.message;

/** Content of a magic-expression message (msg type 5). */
public class MagicExpressMessage extends BaseMessage {
    public String id;
    public String name;
}

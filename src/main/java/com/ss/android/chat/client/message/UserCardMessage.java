package com.ss.android.chat.client.message;

/** Content of a user-card message (msg type 8). */
public class UserCardMessage extends BaseMessage {
    public long user_id;
    public String name;
    public String avatar_url;
}

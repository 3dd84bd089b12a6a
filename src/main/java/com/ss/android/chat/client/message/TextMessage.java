package com.ss.android.chat.client.message;

/** Content of a text message (msg type 7), stored as JSON in ChatMessage.content. */
public class TextMessage extends BaseMessage {
    public String text;
}

/*
 * Incoming image message holding pixel height and width on top of its URL. It can be built from a
 * ChatMessage whose content is JSON.
 */
package com.ss.android.im.chat.model;

import android.text.TextUtils;

import com.ss.android.chat.client.msg.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendImageChatMsg extends FriendChatMsg {

    private int height;
    private int width;

    public FriendImageChatMsg(long clientMsgId,
                              long creationTime,
                              String url,
                              int height,
                              int width) {
        super(clientMsgId, creationTime, url);
        this.height = height;
        this.width = width;
    }

    /**
     * Returns null when the content is empty or is not valid JSON. Missing keys give an empty url
     * and zero sizes.
     */
    public static FriendImageChatMsg parse(ChatMessage message, long clientMsgId, long creationTime) {
        String info = message.getContent();
        FriendImageChatMsg friendImageChatMsg = null;
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject json = new JSONObject(info);
                String url = json.optString("url");
                int width = json.optInt("width");
                int height = json.optInt("height");
                // Example: {"url":"u","width":300,"height":200} gives width 300 and height 200.
                // The arguments are passed height first, in the order the constructor expects.
                friendImageChatMsg = new FriendImageChatMsg(clientMsgId, creationTime, url, height, width);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return friendImageChatMsg;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

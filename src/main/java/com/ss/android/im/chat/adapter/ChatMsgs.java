package com.ss.android.im.chat.adapter;

import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.util.SetList;

public class ChatMsgs extends SetList<ChatMsg> {

    /**
     * Returns the index of the message with the given client id, or -1 if there is none.
     */
    public int refreshMsg(int messageId) {
        if (size() > 0) {
            // Linear scan where the first match wins. The int id is widened to long before it is
            // compared.
            for (int i = 0, size = items1.size(); i < size; i++) {
                ChatMsg msg = items1.get(i);
                if (msg.getClientMsgId() == messageId) {
                    return i;
                }
            }
        }
        return -1;
    }
}

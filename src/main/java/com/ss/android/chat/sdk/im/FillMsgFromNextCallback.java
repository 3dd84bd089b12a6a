/*
 * Finishes the QueryMsgCallback path where an index gap was found after the first local message.
 * The range load starts from the message before the gap. Loaded messages are appended to the
 * shared list, which may already hold earlier visible messages, until it holds pageSize items;
 * hidden ones are skipped. The list is then reported to IMsgObserver.onQueryMsg.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.sync.RangeMessageLoader;

import java.util.List;

class FillMsgFromNextCallback implements RangeMessageLoader.LoadListener {
    final QueryMsgCallback parent;
    final List messages;

    FillMsgFromNextCallback(QueryMsgCallback parent, List messages) {
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void onLoaded(List<ChatMessage> msgList) {
        if (msgList != null && msgList.size() > 0) {
            for (ChatMessage msg: msgList) {
                // The size check runs before the isShow and svrStatus filter, so once the page is
                // full the remaining loaded messages are ignored.
                if (this.messages.size() == this.parent.pageSize) {
                    break;
                }
                if (msg.getIsShow() != 0 || msg.getSvrStatus() != 0) {
                    continue;
                }
                this.messages.add(msg);
            }
        }
        // Observers are notified even when the load returns null or empty.
        IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(this.parent.conversationId, this.messages);
    }
}

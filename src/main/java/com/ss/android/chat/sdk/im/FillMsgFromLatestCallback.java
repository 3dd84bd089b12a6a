/*
 * Finishes the QueryMsgCallback path where local messages gave a partial page. The range load
 * starts at the last message added. Loaded messages are appended to that same shared list until it
 * holds pageSize items, skipping any whose isShow or svrStatus is nonzero. The list is then
 * reported to IMsgObserver.onQueryMsg.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.sync.RangeMessageLoader;

import java.util.List;

class FillMsgFromLatestCallback implements RangeMessageLoader.LoadListener {
    final QueryMsgCallback parent;
    final List messages;

    FillMsgFromLatestCallback(QueryMsgCallback parent, List messages) {
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void onLoaded(List<ChatMessage> msgList) {
        if (msgList != null && msgList.size() > 0) {
            for (ChatMessage msg: msgList) {
                // Items already added locally count toward pageSize. For example, 15 local items
                // with a pageSize of 20 leave room for 5 loaded ones.
                if (this.messages.size() == this.parent.pageSize) {
                    break;
                }
                if (msg.getIsShow() != 0 || msg.getSvrStatus() != 0) {
                    continue;
                }
                this.messages.add(msg);
            }
        }
        // Observers are notified even when the load returns null or empty, with the local items
        // only.
        IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(this.parent.conversationId, this.messages);
    }
}

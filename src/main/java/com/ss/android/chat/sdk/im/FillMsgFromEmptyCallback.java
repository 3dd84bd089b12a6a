/*
 * Finishes the QueryMsgCallback path where the locally loaded list was empty. The messages loaded
 * by RangeMessageLoader are appended to the parent's shared result list until it holds pageSize
 * items, skipping any whose isShow or svrStatus is nonzero. The list is then reported to
 * IMsgObserver.onQueryMsg.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.sync.RangeMessageLoader;

import java.util.List;

class FillMsgFromEmptyCallback implements RangeMessageLoader.LoadListener {
    final QueryMsgCallback parent;
    final List messages;

    FillMsgFromEmptyCallback(QueryMsgCallback parent, List messages) {
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void onLoaded(List<ChatMessage> msgList) {
        if (msgList != null && msgList.size() > 0) {
            for (ChatMessage msg: msgList) {
                // The size check runs before the visibility filter, so once the page is full the
                // remaining loaded messages are dropped. With a pageSize of 0, nothing is added.
                if (this.messages.size() == this.parent.pageSize) {
                    break;
                }
                if (msg.getIsShow() != 0 || msg.getSvrStatus() != 0) {
                    continue;
                }
                this.messages.add(msg);
            }
        }
        // Observers are notified even when the load returns null or empty, with whatever the list
        // holds.
        IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(this.parent.conversationId, this.messages);
    }
}

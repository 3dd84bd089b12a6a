/*
 * Finishes the QueryMsgCallback path where the very first local message was already past an index
 * gap. The range load starts from the page's own start position. Loaded messages are appended to
 * the still-empty shared list until it holds pageSize items, skipping any whose isShow or
 * svrStatus is nonzero. The list is then reported to IMsgObserver.onQueryMsg.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.sync.RangeMessageLoader;

import java.util.List;

class FillMsgFromPrevCallback implements RangeMessageLoader.LoadListener {
    final QueryMsgCallback parent;
    final List messages;

    FillMsgFromPrevCallback(QueryMsgCallback parent, List messages) {
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void onLoaded(List<ChatMessage> msgList) {
        if (msgList != null && msgList.size() > 0) {
            for (ChatMessage msg: msgList) {
                // The size check runs before the visibility filter, so once the page is full the
                // remaining loaded messages are ignored.
                if (this.messages.size() == this.parent.pageSize) {
                    break;
                }
                if (msg.getIsShow() != 0 || msg.getSvrStatus() != 0) {
                    continue;
                }
                this.messages.add(msg);
            }
        }
        // Observers are notified even when the load returns null or empty, possibly with an empty
        // list.
        IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(this.parent.conversationId, this.messages);
    }
}

/*
 * Builds one page of visible messages, those whose isShow and svrStatus are both 0, from a locally
 * loaded list for a conversation. It falls back to RangeMessageLoader when the local list is
 * empty, has an index gap, or yields fewer than pageSize visible messages. The partly filled
 * result list goes to one of the FillMsgFrom callbacks, which keeps filling it and reports it. On
 * each path onQueryMsg is called exactly once, either here or from that callback.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.storage.task.Callback;
import com.ss.android.chat.sdk.sync.RangeMessageLoader;

import java.util.ArrayList;
import java.util.List;

class QueryMsgCallback implements Callback {
    final IMManager owner;
    final String conversationId;
    /**
     * lastIndex and lastSvrMsgId mark where the page starts; range loads begin there when no local
     * message is usable.
     */
    final long lastIndex;
    final long lastSvrMsgId;
    final int pageSize;

    QueryMsgCallback(IMManager owner, String conversationId, long lastIndex, long lastSvrMsgId, int pageSize) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.lastIndex = lastIndex;
        this.lastSvrMsgId = lastSvrMsgId;
        this.pageSize = pageSize;
    }

    @Override
    public void onCallback(Object object) {
        // A result that is not a List, including null, is reported as a null page.
        if (!(object instanceof List)) {
            IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(conversationId, null);
            return;
        }

        List<ChatMessage> result = new ArrayList<>();
        List msgList = (List) object;

        if (msgList == null || msgList.size() <= 0) {
            // With nothing local, the whole page comes from a range load starting at the page's
            // start position.
            RangeMessageLoader.getInstance().loadRangeMessages(this.conversationId, this.lastSvrMsgId, this.lastIndex, 1, this.pageSize, new FillMsgFromEmptyCallback(this, result));
            return;
        }

        int size = msgList.size();
        for (int i = 0; i < size; i++) {
            ChatMessage msg = (ChatMessage) msgList.get(i);
            // Local messages are expected in descending index order starting just below lastIndex.
            // For example, with lastIndex 100, message 0 at index 99 gives 1 > 1, which is false,
            // so there is no gap. At index 97 it gives 3 > 1, so there is a gap.
            if (this.lastIndex - msg.getIndex() > i + 1) { //需要补齐lastIndex - msg（i）的消息
                if (i - 1 < 0) {
                    // The gap is before the first message, so the result is still empty and
                    // loading restarts from the page start.
                    RangeMessageLoader.getInstance().loadRangeMessages(this.conversationId, this.lastSvrMsgId, this.lastIndex, 1, this.pageSize, new FillMsgFromPrevCallback(this, result));
                    return;
                }
                // Loading resumes from the message just before the gap. The result keeps the
                // visible messages already taken, and local messages from i onward are discarded.
                RangeMessageLoader.getInstance().loadRangeMessages(this.conversationId, ((ChatMessage)msgList.get(i - 1)).getSvrMsgId(), ((ChatMessage)msgList.get(i - 1)).getIndex(), 1, this.pageSize, new FillMsgFromNextCallback(this, result));
                return;
            }
            // The size check runs before the visibility filter, so a full page stops the scan even
            // if later messages are hidden.
            if (result.size() >= this.pageSize) {
                break;
            }
            if (msg.getIsShow() != 0 || msg.getSvrStatus() != 0) {
                continue;
            }

            result.add(msg);
        }

        // A full page is reported directly. A partial page continues from the last added message's
        // server id and index. No visible messages means loading restarts from the page start.
        if (result.size() >= this.pageSize) {
            IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(conversationId, result);
        } else if (result.size() > 0) {
            RangeMessageLoader.getInstance().loadRangeMessages(this.conversationId, result.get(result.size() - 1).getSvrMsgId(), result.get(result.size() - 1).getIndex(), 1, this.pageSize, new FillMsgFromLatestCallback(this, result));
        } else {
            RangeMessageLoader.getInstance().loadRangeMessages(this.conversationId, this.lastSvrMsgId, this.lastIndex, 1, this.pageSize, new FillMsgFromStartCallback(this, result));
        }
    }
}

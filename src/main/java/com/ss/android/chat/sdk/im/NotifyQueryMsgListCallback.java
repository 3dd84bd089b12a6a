/*
 * Callback that passes a query result on to IMsgObserver listeners as the message list for one
 * conversation.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.storage.task.Callback;

import java.util.List;

class NotifyQueryMsgListCallback implements Callback {

    final IMManager manager;

    final String conversationId;

    NotifyQueryMsgListCallback(IMManager manager, String conversationId) {
        this.manager = manager;
        this.conversationId = conversationId;
    }

    @Override
    public void onCallback(Object obj) {
        // Any List implementation passes, LinkedList included. A null result fails instanceof, so
        // a missing result produces no notification.
        if (obj instanceof List) {
            List list = (List) obj;
            IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(conversationId, list);
        }
    }
}

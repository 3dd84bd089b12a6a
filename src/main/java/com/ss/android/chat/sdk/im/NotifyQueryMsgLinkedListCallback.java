/*
 * Callback that forwards a query result to IMsgObserver listeners as the messages of one
 * conversation.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.storage.task.Callback;

import java.util.LinkedList;
import java.util.List;

class NotifyQueryMsgLinkedListCallback implements Callback {

    final IMManager manager;

    final String conversationId;

    NotifyQueryMsgLinkedListCallback(IMManager manager, String conversationId) {
        this.manager = manager;
        this.conversationId = conversationId;
    }

    @Override
    public void onCallback(Object obj) {
        // Only a LinkedList result is forwarded. A null result, an ArrayList or any other type is
        // dropped with no notification, unlike NotifyQueryMsgListCallback, which accepts any List.
        if (obj instanceof LinkedList) {
            List list = (List) obj;
            IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(conversationId, list);
        }
    }
}

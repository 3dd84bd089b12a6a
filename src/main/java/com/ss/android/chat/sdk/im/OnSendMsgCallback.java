/*
 * Ignores its callback argument. It logs the message, then reports it to IMsgObserver.onSendMsg
 * for the stored conversation id.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.storage.task.Callback;

class OnSendMsgCallback implements Callback {
    final IMManager owner;
    final ChatMessage message;
    final String conversationId;

    OnSendMsgCallback(IMManager owner, ChatMessage message, String conversationId) {
        this.owner = owner;
        this.message = message;
        this.conversationId = conversationId;
    }

    @Override
    public void onCallback(Object arg) {
        // The log text comes from the message's toString.
        Logger.debug("onSendMsg: msg=" + this.message);
        IMClient.notifyObserves(IMsgObserver.class).onSendMsg(conversationId, message);
    }
}

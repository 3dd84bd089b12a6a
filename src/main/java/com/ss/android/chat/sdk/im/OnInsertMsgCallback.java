/*
 * Handles the result of storing an outgoing group message. On true it builds a GroupSendRequest
 * with the owner's token and sends it through RequestSender. On false it logs, sets the message's
 * status to 3 and reports monitor error 13. Both paths then report the message to
 * IMsgObserver.onAddMsg.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.idl.groupsend.GroupSendRequest;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.net.RequestSender;
import com.ss.android.chat.sdk.storage.task.Callback;

class OnInsertMsgCallback implements Callback {
    final IMManager owner;
    final ChatMessage message;
    final String conversationId;

    OnInsertMsgCallback(IMManager owner, ChatMessage message, String conversationId) {
        this.owner = owner;
        this.message = message;
        this.conversationId = conversationId;
    }

    @Override
    public void onCallback(Object arg) {
        // This also rejects null, so a missing result returns without sending or notifying anyone.
        if (!(arg instanceof Boolean)) {
            return;
        }

        if ((Boolean)arg) {
            GroupSendRequest req = new GroupSendRequest();
            req.setClientToken(this.owner.getToken());
            req.setMessage(this.message);

            RequestSender.getInstance().send(req);
        } else {
            Logger.debugWithTag("imsdk", "insert or update db error");
            this.message.setStatus(3);
            Logger.monitorCmdError(13, -3001, "insert or update db error", null);
        }

        // Observers get the message after send is called or after its status is set, so they see
        // the outcome of that step.
        IMClient.notifyObserves(IMsgObserver.class).onAddMsg(this.conversationId, this.message);
    }
}

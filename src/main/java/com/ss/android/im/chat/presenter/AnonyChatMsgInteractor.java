/*
 * Message interactor for anonymous chats: it keeps the anonymous presenter context and passes
 * received message lists straight to ChatMsgInteractor.onGetMsg unchanged.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;

import com.ss.android.chat.client.msg.ChatMessage;

import java.util.List;

public class AnonyChatMsgInteractor extends ChatMsgInteractor {

    private AnonyPresenterContext presenterContext;

    public AnonyChatMsgInteractor(Context context, AnonyPresenterContext presenterContext) {
        super(context,presenterContext);
        this.presenterContext = presenterContext;
    }

    @Override
    public void onGetMsg(String msgId, List<ChatMessage> msgList, int totalCount) {

        super.onGetMsg(msgId, msgList, totalCount);

    }

}

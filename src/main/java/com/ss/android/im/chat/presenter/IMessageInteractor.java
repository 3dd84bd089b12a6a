/*
 * Message-list actions the chat view can ask for. ChatPresenter implements each one by forwarding
 * it to ChatMsgInteractor.
 */
package com.ss.android.im.chat.presenter;

import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.richcontent.ImageMessageObj;

public interface IMessageInteractor {
    
    public static final String MESSAGE_LIST = "message_list";
    boolean jumpToTaskMsg(long remoteId);

    void queryMessage(long msgId);

    void resendMessage(MineChatMsg item);

    void saveDraft(String draft);

    void sendImageMessage(ImageMessageObj param);

    void sendMessage(String param);

    void sendNewDongtaiMessage(long msgId);

    void tryJumpToListBottom();

    /**
     * Gives the interactor the adapter updater that receives ChatMsg list changes.
     */
    void setDataSetUpdater(DataSetUpdater<ChatMsg> updater);
}

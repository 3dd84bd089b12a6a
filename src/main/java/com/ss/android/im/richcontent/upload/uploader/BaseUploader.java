/*
 * Sends a rich-content chat message in two phases. First, sendMessage sets the message to status
 * 1, adds it locally and registers a one-shot observer. When the client then reports a message
 * added in the same session, the observer unregisters itself and either hands the request to the
 * subclass's upload or takes the reactOnFiled path. A subclass ends its upload by calling
 * reactOnUploadSuccess, which replaces the content and sends the message, or by calling
 * reactOnFiled. The session id, message and observer are instance fields, so one uploader carries
 * one send at a time, and sendMessage must run before upload.
 */
package com.ss.android.im.richcontent.upload.uploader;

import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.im.richcontent.bean.BaseRequest;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class BaseUploader implements IUploader {
    IMsgObserver addMsgObserver;
    IIMClient client;
    private IMsgService service;
    String sessionId;
    ChatMessage chatMessage;
    /**
     * Shared by every uploader instance; each entry is removed by its own onAddMsg.
     */
    static final List<IMsgObserver> observerHolder = new LinkedList();

    public BaseUploader(IIMClient iIMClient) {
        this.client = iIMClient;
        if (this.client != null) {
            // The service is looked up once; with a null client it stays null, and sendMessage
            // then does nothing.
            this.service = this.client.getService(IMsgService.class);
        }
    }

    protected abstract void upload(BaseRequest baseRequest);

    private void initObserver(final BaseRequest baseRequest) {
        this.addMsgObserver = new IMsgObserver() {
            @Override
            public void onAddMsg(String s, ChatMessage chatMessage1) {
                // Matching is by session id only, so the first message added to that session fires
                // the observer; the id passed in must be non-null.
                if (s.equals(BaseUploader.this.sessionId)) {
                    // Unregistering before acting keeps the observer one-shot, because
                    // reactOnFiled calls addMsg again, which would otherwise re-enter this
                    // observer.
                    BaseUploader.observerHolder.remove(BaseUploader.this.addMsgObserver);
                    BaseUploader.this.client.unRegisterObserver(IMsgObserver.class, BaseUploader.this.addMsgObserver);
                    //进行相应的处理一下，如果是成功的话执行上传，如果是失败的话执行通知失败就可以了.
                    if (chatMessage1.getStatus() == 3) {
                        BaseUploader.this.reactOnFiled();
                    } else {
                        BaseUploader.this.upload(baseRequest);
                    }
                }
            }

            @Override
            public void onDelMsg(String s, List<ChatMessage> list) {

            }

            @Override
            public void onDelSession(String s, boolean b) {

            }

            @Override
            public void onGetMsg(String s, List<ChatMessage> list, int i) {

            }

            @Override
            public void onQueryMsg(String s, List<ChatMessage> list) {

            }

            @Override
            public void onSendMsg(String s, ChatMessage chatMessage) {

            }

            @Override
            public void onSessionQuery(Map<String, SessionItem> map) {

            }

            @Override
            public void onUnreadCount(String s, int i) {

            }

            @Override
            public void readyToQuery() {

            }
        };
        this.observerHolder.add(this.addMsgObserver);//保持强引用，直到观察者被回调
    }

    void reactOnFiled() {
        // Relies on sendMessage having stored chatMessage, and on a non-null service.
        this.chatMessage.setStatus(3);
        this.service.addMsg(this.chatMessage);
    }

    void reactOnUploadSuccess(String toInsertContent) {
        chatMessage.setContent(toInsertContent);
        //修改消息内容，然后走发消息的流程
        this.service.sendMessage(sessionId, chatMessage);
    }

    @Override
    public void sendMessage(BaseRequest baseRequest) {
        this.sessionId = baseRequest.getSessionId();
        this.chatMessage = baseRequest.getChatMessage();
        if (this.chatMessage != null) {
            if (this.service != null) {
                initObserver(baseRequest);
                // Registering before addMsg lets the add callback for this message reach the
                // observer.
                this.client.registerObserver(IMsgObserver.class, this.addMsgObserver);
                this.chatMessage.setStatus(1);
                this.service.addMsg(this.chatMessage);
            }
        }
    }
}

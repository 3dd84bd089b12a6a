/*
 * Batches incoming friend messages before handing them to ChatMsgInteractor. add appends to a
 * buffer and, if no flush is pending, posts one delayed runnable on this Handler. When the
 * runnable fires, it passes the whole buffer to addFriendMsg and empties it.
 */
package com.ss.android.im.chat.presenter;

import android.os.Handler;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.chat.client.msg.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class FriendMessageAdder extends Handler
{

    final ChatMsgInteractor presenter;
    List<ChatMessage> mNewMessages = new ArrayList<>();
    /**
     * True from the first add until the flush runs, so a burst within the window needs only a
     * single post.
     */
    boolean scheduling = false;

    /**
     * Milliseconds to wait before flushing.
     */
    private final static long delay = 1000;

    FriendMessageAdder(ChatMsgInteractor presenter)
    {
        this.presenter = presenter;
    }

    // Hands the collected messages over in one batch, then resets the buffer
    private Runnable mAdder = new Runnable() {

        @Override
        public void run() {
            if (presenter != null) {
                presenter.addFriendMsg(mNewMessages);
            }
            scheduling = false;
            mNewMessages.clear();
        }

    };

    private void notifyDisplayMessageIfNeed() {
        if (!scheduling) {
            scheduling = true;
            postDelayed(mAdder, delay);
        }
    }

    /**
     * An empty list is ignored and schedules nothing.
     */
    public void add(List<ChatMessage> messages) {
        if (!CollectionUtils.isEmpty(messages)) {
            mNewMessages.addAll(messages);
            notifyDisplayMessageIfNeed();
        }
    }
}

/*
 * Wraps a bulk insert-or-update of one session's chat messages into a task whose result is the
 * Boolean from the message cache manager, so it can run through the task executor.
 */
package com.ss.android.im.richcontent.execute;

import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.storage.MessageCacheManager;

import java.util.List;

public class InsertDBTask implements ITask<Boolean>{
    private String sessionId;
    private List<ChatMessage> list;
    public InsertDBTask(String sessionId,List<ChatMessage> list){
        this.sessionId = sessionId;
        this.list = list;
    }

    @Override
    public Boolean execute() {
        return MessageCacheManager.getInstance().insertOrUpdateMessages(sessionId,list);
    }
}

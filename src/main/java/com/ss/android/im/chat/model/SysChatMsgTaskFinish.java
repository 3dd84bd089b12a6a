/*
 * Custom message of type 6 whose JSON data is parsed into a TaskFinishObj with Gson.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.im.model.TaskFinishObj;

public class SysChatMsgTaskFinish extends CustomChatMsg {

    public TaskFinishObj mData;

    public SysChatMsgTaskFinish(long clientMsgId, long creationTime, long fromUid, String data, String textContent) {
        super(clientMsgId, creationTime, textContent, 6);
        mData = new Gson().fromJson(data, TaskFinishObj.class);
    }

}

/*
 * Custom message of type 5 parsed with the shared Gson from GsonProvider.
 */
package com.ss.android.im.chat.model;

import com.ss.android.article.lite.zhenzhen.util.GsonProvider;
import com.ss.android.im.model.TaskRaiseObj;

public class SysChatMsgTaskRaise extends CustomChatMsg {

    public TaskRaiseObj mData;
    public long mUid;

    public SysChatMsgTaskRaise(long clientMsgId, long creationTime, long fromUid, String data, String textContent) {
        super(clientMsgId, creationTime, textContent, 5);
        mData = GsonProvider.getGson().fromJson(data, TaskRaiseObj.class);
        mUid = fromUid;
    }

    public boolean isSupport() {
        // Returns true only when the data was parsed and task_type is 0 or 1.
        return mData != null && mData.task_type >= 0 && mData.task_type <= 1;
    }

}

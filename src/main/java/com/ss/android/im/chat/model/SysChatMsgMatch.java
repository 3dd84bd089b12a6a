package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.im.model.MatchObj;

public class SysChatMsgMatch extends CustomChatMsg {

    public MatchObj mData;

    public SysChatMsgMatch(long clientMsgId, long creationTime, long fromUid, String data, String textContent) {
        super(clientMsgId, creationTime, textContent, 4);
        mData = new Gson().fromJson(data, MatchObj.class);
        // Null or empty data leaves mData null, so the uid is only set when data was parsed. The
        // sender uid overwrites any uid in the JSON.
        if (mData != null) {
            mData.uid = fromUid;
        }
    }

}

/*
 * Custom message of type 7 holding a sender uid and a NewDongtaiObj parsed from JSON with Gson.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.im.model.NewDongtaiObj;

public class SysChatMsgNewDongTai extends CustomChatMsg {

    public final long mUid;
    public NewDongtaiObj mData;

    public SysChatMsgNewDongTai(long clientMsgId, long creationTime, long fromUid, String data, String textContent) {
        super(clientMsgId, creationTime, textContent, 7);
        mData = new Gson().fromJson(data, NewDongtaiObj.class);
        mUid = fromUid;
    }

}

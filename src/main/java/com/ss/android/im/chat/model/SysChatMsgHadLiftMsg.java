/*
 * System message built from JSON data, with a sender id and an opposite id. It records whether the
 * signed-in user sent it.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.account.AccountManager2;

public class SysChatMsgHadLiftMsg extends SysChatMsg {

    public final long mFromUser;
    public final String mOppositeId;
    public Data mData;
    public boolean mfromUserisMine;

    public SysChatMsgHadLiftMsg(long clientMsgId, long creationTime, long fromUser, String data, String oppositeId) {
        super(clientMsgId, creationTime, data);
        // Gson returns null for empty input, so mData may be null, and malformed JSON throws.
        mData = new Gson().fromJson(data, Data.class);
        mFromUser = fromUser;
        // Checked once here, so a later account change does not update it.
        mfromUserisMine = mFromUser == AccountManager2.getInstance().getUserId();
        mOppositeId = oppositeId;
    }

    public static class Data {
        public long vote_uid;
        public int zz_type;
        public String yinxiang_text;
    }

}

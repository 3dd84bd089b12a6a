/*
 * System message whose JSON data is parsed into Data. It records the sender and whether the sender
 * is the signed-in user.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.account.AccountManager2;

public class SysChatMsgLiftMsg extends SysChatMsg {

    public final long mFromUser;
    public Data mData;
    public boolean mfromUserisMine;

    public SysChatMsgLiftMsg(long clientMsgId, long creationTime, long fromUser, String data) {
        super(clientMsgId, creationTime, data);
        // May leave mData null for empty input.
        mData = new Gson().fromJson(data, Data.class);
        mFromUser = fromUser;
        mfromUserisMine = mFromUser == AccountManager2.getInstance().getUserId();
    }

    public static class Data {
        public int zz_type;
        public long vote_id;
        public String yinxiang_text;
    }

}

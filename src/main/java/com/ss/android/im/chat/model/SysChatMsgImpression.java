/*
 * System impression message. Its JSON data is parsed into Data, and the sender is compared with
 * the signed-in user at construction.
 */
package com.ss.android.im.chat.model;

import com.google.gson.Gson;
import com.ss.android.account.AccountManager2;

public class SysChatMsgImpression extends SysChatMsg {

    public final long mUid;
    public Data mData;
    public boolean mfromUserisMine;

    public SysChatMsgImpression(long clientMsgId, long creationTime, long fromUid, String data) {
        super(clientMsgId, creationTime, data);
        // mData is null for empty input, and malformed JSON throws.
        mData = new Gson().fromJson(data, Data.class);
        mfromUserisMine = fromUid == AccountManager2.getInstance().getUserId();
        mUid = fromUid;
    }

    public static class Data {
        public long vote_id;
        public int zz_type;
        public String yinxiang_text;
        public long yinxiang_id;
        public String yinxiang_emoji_url;
        public String desc_for_voter;
        public String desc_for_winner;
        public int create_time;
    }

}

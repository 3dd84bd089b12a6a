/*
 * Links a chat session's talk_id to the uid of the person voted for.
 */
package com.ss.android.article.lite.zhenzhen.data;

public class ChatSessionItem {

    public String talk_id;
    //被投票人uid
    public long vote_uid;

}

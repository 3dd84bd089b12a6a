/*
 * One row of impression history: a paging cursor, creation time, talk id, impression text, and the
 * target user's avatar, name, id and sex.
 */
package com.ss.android.article.lite.zhenzhen.data;

public class ImpressionHistory {

    public long cursor;
    public long create_time;
    public String talk_id;
    public String yingxiang_text;
    public ToUserBean to_user;

    public static class ToUserBean {
        public String avatar_url;
        public String name;
        public long id;
        public int sex;
    }
}

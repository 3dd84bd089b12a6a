/*
 * Holds a relation status, a request id, text, a cursor value and the request_user for one
 * request.
 */
package com.ss.android.article.lite.zhenzhen.data;

public class CursorBean {
    /**
     "relation_status": 1,
     "request_id": 70114684094487127,
     "text": "我想认识你们全部的人",
     "cursor": 0,
     */
    public int relation_status;
    public long request_id;
    public String text;
    public long cursor;
    public User request_user;
}

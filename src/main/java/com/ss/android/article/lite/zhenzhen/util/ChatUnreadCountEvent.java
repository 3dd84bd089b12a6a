package com.ss.android.article.lite.zhenzhen.util;

/**
 * Posted when the IM messages change, so screens that show the unread chat count refresh it.
 */
public class ChatUnreadCountEvent {
}

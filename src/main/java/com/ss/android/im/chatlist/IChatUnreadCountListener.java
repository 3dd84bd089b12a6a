/*
 * Lets a host activity refresh its unread chat count badge.
 */
package com.ss.android.im.chatlist;

/**
 * 通知主页刷新未读消息数量
 */
public interface IChatUnreadCountListener {

	void updateChatUnreadCount();
	
}

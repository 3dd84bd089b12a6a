package com.ss.android.im.chatlist;

import android.view.View;

/**
 * on item  click listener interface
 *
 */
public interface OnItemClickListener {
	/**
	 * position indexes the items returned by ConversationList.getItem.
	 */
	public void onItemClick(View view, int position);

	public void onItemLongClick(View view, int position);
}

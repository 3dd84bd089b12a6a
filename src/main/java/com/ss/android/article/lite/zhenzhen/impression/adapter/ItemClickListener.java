/*
 * Click handler for one item row of BottomListDialog: it runs the item's own callback if there is
 * one, then always dismisses the dialog.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.BottomListItem;

class ItemClickListener implements View.OnClickListener {

	final BottomListDialog dialog;
	final BottomListItem item;

	ItemClickListener(BottomListDialog dialog, BottomListItem item) {
		this.dialog = dialog;
		this.item = item;
	}

	@Override public void onClick(View view) {
		if (item != null && item.mOnClickListener != null) {
			item.mOnClickListener.onClick();
		}
		dialog.dismiss();
	}
}

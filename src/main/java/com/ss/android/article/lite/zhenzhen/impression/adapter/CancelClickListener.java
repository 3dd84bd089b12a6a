/*
 * Click handler for the bottom row of BottomListDialog that only dismisses the dialog and runs no
 * item action.
 */
package com.ss.android.article.lite.zhenzhen.impression.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final BottomListDialog dialog;

	CancelClickListener(BottomListDialog dialog) {
		this.dialog = dialog;
	}

	@Override public void onClick(View view) {
		dialog.dismiss();
	}
}

/*
 * Click handler for the share dialog's cancel control: dismisses the dialog if its view is still
 * valid, then tracks a cancel_share_impression event.
 */
package com.ss.android.article.share.dialog;

import android.view.View;

import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class CancelClickListener implements View.OnClickListener {
	final ShareDialog dialog;
	
	CancelClickListener(ShareDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override public void onClick(View view) {
		dialog.dismissIfShowing();
		
		JSONObject obj = null;
		EventTracker.track("cancel_share_impression", obj);
	}
}

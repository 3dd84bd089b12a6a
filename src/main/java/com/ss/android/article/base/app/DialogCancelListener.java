/*
 * Dialog state listener whose only effect is to report, through LocationUploadHelper, that the
 * alert was cancelled; showing and dismissing are ignored.
 */
package com.ss.android.article.base.app;

import android.content.DialogInterface;

import com.ss.android.common.location.LocationUploadHelper;
import com.ss.android.newmedia.transition.DialogStateListener;

class DialogCancelListener implements DialogStateListener {

	final AppContext appData;
	final LocationUploadHelper callback;

	DialogCancelListener(AppContext appData, LocationUploadHelper callback) {
		this.appData = appData;
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		callback.reportCancelAlert();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	public void onShow(DialogInterface dialog) {
	}

}

/*
 * Handles the buttons of a dialog about switching to a given category as the current city. The
 * positive button logs an event, stores the category as the current city in AppContext, uploads it
 * through LocationUploadHelper and shows a toast naming it. The negative button reports the
 * cancelled alert.
 */
package com.ss.android.article.base.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.ss.android.article.base.res.DrawableIds;
import com.ss.android.article.base.res.StringIds;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.location.LocationUploadHelper;
import com.ss.android.common.util.ToastUtils;

class CategoryChangeDialogListener implements DialogInterface.OnClickListener {

	final AppContext appData;
	final Activity activity;
	final String category;
	final LocationUploadHelper callback;

	CategoryChangeDialogListener(AppContext appData, Activity activity, String category, LocationUploadHelper callback) {
		this.appData = appData;
		this.activity = activity;
		this.category = category;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// -1, -2 and -3 are DialogInterface's positive, negative and neutral button ids. The
		// neutral button and any other value do nothing.
		switch (arg1) {
		case -2:
			callback.reportCancelAlert();
			break;
		case -1:
			EventLogger.onEvent(activity, "pop", "locate_change_category_open");
			appData.setCurrentCity(category);
			callback.uploadCityAsync(category);
			Resources res = activity.getResources();
			ToastUtils.showToastWithIcon(this.activity,
					this.activity.getString(StringIds.categoryChangedTip, category), res.getDrawable(DrawableIds.toastIcon));
			break;
		case -3:
		default:
			break;
		}

	};
}

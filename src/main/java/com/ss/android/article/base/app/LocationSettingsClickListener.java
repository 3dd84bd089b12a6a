/*
 * Click handler that opens the system location source settings screen from the held activity. Any
 * exception while starting it, such as no matching activity, is ignored.
 */
package com.ss.android.article.base.app;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {

	final AppContext appData;
	final Activity activity;

	LocationSettingsClickListener(AppContext appData, Activity activity) {
		this.appData = appData;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			activity.startActivity(intent);
		} catch (Exception e) {
		}

	};
}

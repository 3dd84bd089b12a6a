/*
 * Click on the "no location" header: logs "non_location" and finishes with RESULT_OK but no data,
 * unlike a row tap, which adds "selected_poi_item".
 */
package com.ss.android.publish.location;

import android.app.Activity;
import android.view.View;

import com.ss.android.common.applog.EventLogger;

class NonLocationClickListener implements View.OnClickListener {

    final LocationFragment locationFragment;

    NonLocationClickListener(LocationFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void onClick(View v) {
        EventLogger.onEvent(locationFragment.getActivity(), locationFragment.eventName, "non_location", 0, 0, locationFragment.extJson);
        Activity activity = locationFragment.getActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

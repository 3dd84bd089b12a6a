package com.ss.android.newmedia;

import com.ss.android.common.location.LocationHelper;
import com.ss.android.common.location.LocationUploadHelper;

import org.json.JSONObject;

/**
 * A new location of the device starts the location upload job when it is due.
 */
class LocationDependImpl implements LocationHelper.Depend {
    final NewMediaApp app;

    LocationDependImpl(NewMediaApp app) {
        this.app = app;
    }

    @Override
    public void onLocationChanged(JSONObject location) {
        LocationUploadHelper.getInstance(app).tryStartUploadJob();
    }
}

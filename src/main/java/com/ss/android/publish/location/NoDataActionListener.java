package com.ss.android.publish.location;

import android.app.Activity;
import android.view.View;

/**
 * The button of the no-location view: the post goes on without a location, as the "no location"
 * row does, returning RESULT_OK with no data.
 */
class NoDataActionListener implements View.OnClickListener {

    final BasePoiFragment fragment;

    NoDataActionListener(BasePoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

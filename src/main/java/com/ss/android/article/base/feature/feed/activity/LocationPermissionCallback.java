package com.ss.android.article.base.feature.feed.activity;

import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.common.location.LocationHelper;

/**
 * Asks for the reader's location once the location permission is granted, for the local feed.
 */
class LocationPermissionCallback extends PermissionCallback {
    final RecentArticleFragment host;

    LocationPermissionCallback(RecentArticleFragment host) {
        this.host = host;
    }

    @Override
    public void onGranted() {
        if (host.getActivity() != null) {
            LocationHelper.getInstance(host.getActivity()).requestLocation();
        }
    }
}

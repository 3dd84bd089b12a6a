/*
 * Runs a keyword search once location permission is granted; a denial does nothing.
 */
package com.ss.android.publish.location;

import com.ss.android.common.app.permission.SimplePermissionResultAction;
import com.ss.android.common.location.LocationHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SearchPermissionCallback extends SimplePermissionResultAction {

    final SearchLocationFragment outer;
    final String keyword;

    SearchPermissionCallback(SearchLocationFragment outer, String keyword) {
        this.outer = outer;
        this.keyword = keyword;
    }

    @Override
    public void onDenied(String permission) {

    }

    @Override
    public void onGranted() {
        // Stored before searching so SearchLocationFragment.onSearch can skip the same keyword
        // while rows are shown.
        outer.lastKeyword = keyword;
        outer.clearResults();
        // City comes from the cached location JSON's "city" key; with no cache or no such key it
        // stays null and is passed to the search as is.
        JSONObject locationCache = LocationHelper.getInstance(outer.getActivity().getApplicationContext()).getLocation();
        String city = null;
        if (locationCache != null) {
            try {
                city = locationCache.getString("city");
            } catch (JSONException e) {
            }
        }
        outer.poiSearcher.search(keyword, city);
        // The timer starts after the request is sent and is read by the result and error
        // callbacks.
        outer.searchStartTime = System.currentTimeMillis();
        outer.footerController.showLoading();
        outer.hideKeyboard();
    }
}

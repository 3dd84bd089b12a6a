/*
 * Native module for getLocation. invoke parses the request JSON and returns the location from
 * LocationHelper for the current activity as a JSON string. The result comes back directly from
 * invoke, not through the callback.
 */
package com.tt.appbrandimpl.location;

import android.app.Activity;

import com.ss.android.common.location.LocationHelper;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONObject;

public class GetLocationModule extends NativeModule {
    public GetLocationModule(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "getLocation";
    }

    @Override
    public String invoke(String s, NativeModuleCallback nativeModuleCallback) throws Exception {
        // Malformed input throws a JSONException, which invoke passes on through its declared
        // throws clause.
        JSONObject params = new JSONObject(s);
        // 暂时不区分
        String type = params.optString("type");
        Activity activity = getCurrentActivity();
        if (activity != null) {
            //TODO add type
            JSONObject info = LocationHelper.get(activity).getCurrentLocation();
            if (info != null) {
                return info.toString();
            }

            info = LocationHelper.get(activity).getLastKnownLocation();
            if (info != null) {
                return info.toString();
            }
        }
        // Null when there is no current activity or both lookups give null.
        return null;
    }
}

package com.bytedance.article.location.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bytedance.article.location.LocationObserver;
import com.bytedance.frameworks.runtime.decouplingframework.ObserverManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device through the app's location helper and tells every registered
 * LocationObserver (later, on the main thread) the place found there, or error -2 when no location is known.
 */
public class LocationHelper {
    public static final int ERROR_NO_LOCATION = -2;
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void tryLocale(Context context, boolean force, boolean useGps) {
        com.ss.android.common.location.LocationHelper helper =
                com.ss.android.common.location.LocationHelper.getInstance(context.getApplicationContext());
        helper.refreshLocation(force, useGps);
        JSONObject location = helper.getLocation();
        final List<PoiItem> places = new ArrayList<>();
        if (location != null) {
            LatLonPoint point = new LatLonPoint(location.optDouble("latitude"), location.optDouble("longitude"));
            PoiItem item = new PoiItem(null, point, location.optString("city") + location.optString("district"),
                    location.optString("address"));
            item.setCityName(location.optString("city"));
            places.add(item);
        }
        // Answered later on the main thread, as a locate is, so observers registered right after
        // the request hear it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (LocationObserver observer : ObserverManager.getObservers(LocationObserver.class)) {
                    if (places.isEmpty()) {
                        observer.onPoiError(ERROR_NO_LOCATION);
                    } else {
                        observer.onPoiResult(places);
                    }
                }
            }
        });
    }
}

package com.ss.android.common.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's location as the system last knew it (no positioning is started here): read from the
 * system's location providers when asked to refresh, kept with the time it was read. Nothing is read
 * while disabled or without the location permission.
 */
public class LocationHelper {

    /** Told of each location read. */
    public interface Depend {
        void onLocationChanged(JSONObject location);
    }

    private static LocationHelper instance;
    private static Context appContext;
    private static Depend depend;

    private final Context context;
    private boolean enabled = true;
    private JSONObject location;
    private long locationTime;

    private LocationHelper(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void setDepend(Depend d) {
        depend = d;
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            init(context);
            instance = new LocationHelper(appContext);
        }
        return instance;
    }

    public static LocationHelper get(Context context) {
        return getInstance(context);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void requestLocation() {
        refreshLocation(false, false);
    }

    public void startLocation(boolean useGps) {
        refreshLocation(true, useGps);
    }

    /** Reads the system's last known location (from GPS too when useGps) unless one is held and not forced. */
    public void refreshLocation(boolean force, boolean useGps) {
        if (!enabled || context == null || (location != null && !force)) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        Location best = null;
        String[] providers = useGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: nothing to read
            }
        }
        if (best == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", best.getLatitude());
            json.put("longitude", best.getLongitude());
            json.put("accuracy", best.getAccuracy());
            json.put("provider", best.getProvider());
            json.put("loc_time", best.getTime() / 1000);
        } catch (JSONException ignored) {
        }
        synchronized (this) {
            location = json;
            locationTime = System.currentTimeMillis();
        }
        if (depend != null) {
            depend.onLocationChanged(json);
        }
    }

    public synchronized JSONObject getLocation() {
        return location;
    }

    public JSONObject getCurrentLocation() {
        refreshLocation(true, true);
        return getLocation();
    }

    public JSONObject getLastKnownLocation() {
        return getLocation();
    }

    /** Whether a location newer than the one uploaded at lastUploadTime is held. */
    public synchronized boolean shouldUpload(long lastUploadTime) {
        return enabled && location != null && locationTime > lastUploadTime;
    }

    /** The street address of the location; no geocoder is used, so there is none. */
    public Address getAddress() {
        return null;
    }
}

/*
 * Carries an app's ids and its WsComponent list in two forms: a Parcel, written by writeToParcel
 * and read by the Parcel constructor, and a JSON object, written by toJson and read back by
 * SsWsAppBuilder.buildFromJson. Neither constructor is public, so instances come from the builder,
 * CREATOR, subclasses or this package. Equality compares every field, while the hash uses only
 * three ids.
 */
package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.common.wschannel.app.IWsApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An app registered with the channel service, as it travels to the service (parcel) and as the
 * service keeps it (JSON in its preferences).
 */
public class SsWsApp implements IWsApp {

    private int appId;
    private int appVersion;
    private String deviceId;
    private String installId;
    private String sessionId;
    private List<WsComponent> componentList = new ArrayList<>();

    SsWsApp() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, three strings, then the typed
     * component list; changing one side alone shifts every later field.
     */
    protected SsWsApp(Parcel in) {
        appId = in.readInt();
        appVersion = in.readInt();
        deviceId = in.readString();
        installId = in.readString();
        sessionId = in.readString();
        // Fills the list the field initializer already made, so a parcel with no components leaves
        // it empty rather than null.
        in.readTypedList(componentList, WsComponent.CREATOR);
    }

    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public int getAppVersion() {
        return appVersion;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getInstallId() {
        return installId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public List<WsComponent> getComponentList() {
        return componentList;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("app_id", appId);
        object.put("app_version", appVersion);
        object.put("device_id", deviceId);
        object.put("install_id", installId);
        object.put("session_id", sessionId);
        JSONArray components = new JSONArray();
        for (WsComponent component : componentList) {
            components.put(component.toJson());
        }
        object.put("components", components);
        return object;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SsWsApp)) {
            return false;
        }
        SsWsApp other = (SsWsApp) o;
        // Equal only when every id, the version and the components, in order, all match;
        // TextUtils.equals counts two nulls as equal.
        return appId == other.appId && appVersion == other.appVersion
                && TextUtils.equals(deviceId, other.deviceId)
                && TextUtils.equals(installId, other.installId)
                && TextUtils.equals(sessionId, other.sessionId)
                && componentList.equals(other.componentList);
    }

    @Override
    public int hashCode() {
        // Uses only device id, app id and install id, all of which equals compares, so equal apps
        // hash alike; apps differing only in version, session or components share a hash. For
        // deviceId "d1", appId 7 and installId "i1" it hashes the string "d1_7_i1"; a null id
        // shows as "null".
        return (deviceId + "_" + appId + "_" + installId).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeInt(appVersion);
        dest.writeString(deviceId);
        dest.writeString(installId);
        dest.writeString(sessionId);
        dest.writeTypedList(componentList);
    }

    public static final Parcelable.Creator<SsWsApp> CREATOR = new Parcelable.Creator<SsWsApp>() {
        @Override
        public SsWsApp createFromParcel(Parcel in) {
            return new SsWsApp(in);
        }

        @Override
        public SsWsApp[] newArray(int size) {
            return new SsWsApp[size];
        }
    };

    public static class SsWsAppBuilder {
        /**
         * Each builder fills one SsWsApp and returns that same object, so a second buildFromJson
         * on the same builder appends its components to the first result.
         */
        private final SsWsApp app = new SsWsApp();

        /** Reads the form toJson writes; components that cannot be read are left out. */
        public SsWsApp buildFromJson(JSONObject object) {
            if (object != null) {
                app.appId = object.optInt("app_id");
                app.appVersion = object.optInt("app_version");
                // optString gives the empty string for a missing key, so an id toJson wrote as
                // null (a null put leaves the key out) comes back empty, not null.
                app.deviceId = object.optString("device_id");
                app.installId = object.optString("install_id");
                app.sessionId = object.optString("session_id");
                JSONArray components = object.optJSONArray("components");
                if (components != null) {
                    for (int i = 0; i < components.length(); i++) {
                        // Entries for which WsComponent.fromJson returns null are skipped, so the
                        // list can be shorter than the JSON array.
                        WsComponent component = WsComponent.fromJson(components.optJSONObject(i));
                        if (component != null) {
                            app.componentList.add(component);
                        }
                    }
                }
            }
            return app;
        }
    }
}

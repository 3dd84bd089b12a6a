/*
 * Holds a service number and a method number that identify a channel API call. It converts to and
 * from JSON with the keys service and method, and writes both values to an Android Parcel, from
 * which WsApiCreator rebuilds it.
 */
package com.bytedance.common.newmedia.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class WsApi implements Parcelable {
    public static final Parcelable.Creator<WsApi> CREATOR = new WsApiCreator();

    /**
     * Package-private so that WsApiCreator can assign the fields directly when reading from a
     * Parcel.
     */
    int service;
    int method;

    public int getMethod() {
        return method;
    }

    public int getService() {
        return service;
    }

    public void parseFromJson(JSONObject object) {
        // A null object leaves both fields unchanged, and a missing key sets its field to 0
        // through optInt.
        if (object != null) {
            service = object.optInt("service");
            method = object.optInt("method");
        }
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setService(int service) {
        this.service = service;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("service", service);
        object.put("method", method);
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Service is written before method; WsApiCreator.readFromParcel must read them in this
        // same order, or the two values would be swapped.
        parcel.writeInt(service);
        parcel.writeInt(method);
    }
}

/*
 * Pairs an Android component with the service/method APIs it accepts. The pair moves between
 * processes as a Parcelable and to storage as JSON. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, as must toJson and fromJson.
 */
package com.bytedance.common.wschannel.model;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.common.newmedia.wschannel.model.WsApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A component of a registered app (a service) and the service/method pairs whose frames it
 * accepts.
 */
public class WsComponent implements Parcelable {

    private ComponentName componentName;
    private List<WsApi> acceptApis = new ArrayList<>();

    /**
     * Copies the given list into its own, so later changes to the caller's list do not reach this
     * object; null gives an empty list.
     */
    public WsComponent(ComponentName componentName, List<WsApi> acceptApis) {
        this.componentName = componentName;
        if (acceptApis != null) {
            this.acceptApis.addAll(acceptApis);
        }
    }

    /**
     * Reads the component name first and then the typed list, the order in which writeToParcel
     * writes them.
     */
    protected WsComponent(Parcel in) {
        componentName = in.readParcelable(ComponentName.class.getClassLoader());
        in.readTypedList(acceptApis, WsApi.CREATOR);
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this component and its
     * equality.
     */
    public List<WsApi> getAcceptApis() {
        return acceptApis;
    }

    JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // flattenToString gives the package/class form that fromJson reads back with
        // unflattenFromString; a null name is written as an empty string.
        object.put("component", componentName == null ? "" : componentName.flattenToString());
        JSONArray apis = new JSONArray();
        for (WsApi api : acceptApis) {
            apis.put(api.toJson());
        }
        object.put("apis", apis);
        return object;
    }

    /** Null for a null object or one without a valid component name. */
    static WsComponent fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        // A missing or malformed component string leaves unflattenFromString returning null, and
        // the whole entry is then dropped rather than built with no name.
        ComponentName name = ComponentName.unflattenFromString(object.optString("component"));
        if (name == null) {
            return null;
        }
        List<WsApi> apis = new ArrayList<>();
        JSONArray array = object.optJSONArray("apis");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                WsApi api = new WsApi();
                api.parseFromJson(array.optJSONObject(i));
                apis.add(api);
            }
        }
        return new WsComponent(name, apis);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WsComponent)) {
            return false;
        }
        WsComponent other = (WsComponent) o;
        // Components are equal when their names match and both API lists hold the same
        // service/method pairs in the same order; other WsApi fields are not compared.
        if (componentName == null ? other.componentName != null : !componentName.equals(other.componentName)) {
            return false;
        }
        if (acceptApis.size() != other.acceptApis.size()) {
            return false;
        }
        for (int i = 0; i < acceptApis.size(); i++) {
            WsApi a = acceptApis.get(i);
            WsApi b = other.acceptApis.get(i);
            if (a.getService() != b.getService() || a.getMethod() != b.getMethod()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the name is hashed, which stays consistent with equals because equal components
        // always have equal names.
        return componentName == null ? 0 : componentName.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(componentName, flags);
        dest.writeTypedList(acceptApis);
    }

    public static final Creator<WsComponent> CREATOR = new Creator<WsComponent>() {
        @Override
        public WsComponent createFromParcel(Parcel in) {
            return new WsComponent(in);
        }

        @Override
        public WsComponent[] newArray(int size) {
            return new WsComponent[size];
        }
    };
}

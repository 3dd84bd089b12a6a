/*
 * Parcelable pair of a province and an optional city, so a pick can travel between activities as
 * an intent extra.
 */
package com.ss.android.article.base.feature.user.location.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked area: province and, where chosen, city.
 */
public class LocationResult implements Parcelable {
    public final String province;
    public final String city;

    public LocationResult(String province, String city) {
        this.province = province;
        this.city = city;
    }

    /** How the account service stores it: "province city", or the province alone. */
    @Override
    public String toString() {
        // A null or empty city leaves the province alone, so ("A", null) and ("A", "") both give
        // "A", while ("A", "B") gives "A B".
        return city == null || city.isEmpty() ? province : province + " " + city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: province first, then
        // city.
        dest.writeString(province);
        dest.writeString(city);
    }

    public static final Creator<LocationResult> CREATOR = new Creator<LocationResult>() {
        @Override
        public LocationResult createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes the
            // province, matching writeToParcel.
            return new LocationResult(in.readString(), in.readString());
        }

        @Override
        public LocationResult[] newArray(int size) {
            return new LocationResult[size];
        }
    };
}

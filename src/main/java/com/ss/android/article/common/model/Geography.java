package com.ss.android.article.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * A place a post was made at: its coordinates and name.
 */
public class Geography {
    @SerializedName("longitude")
    public float mLongitude;
    @SerializedName("latitude")
    public float mLatitude;
    @SerializedName("position")
    public String mPosition;

    public Geography(float longitude, float latitude, String position) {
        mLongitude = longitude;
        mLatitude = latitude;
        mPosition = position;
    }
}

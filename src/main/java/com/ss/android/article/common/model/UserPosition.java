/*
 * Describes a span from mStart to mEnd tied to mSchema. Gson fills the fields from the JSON keys
 * start, end and schema, and the Parcel methods write and read them in that same order.
 */
package com.ss.android.article.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserPosition implements Parcelable {
    @SerializedName("start")
    public int mStart;
    @SerializedName("end")
    public int mEnd;
    @SerializedName("schema")
    public String mSchema;

    public UserPosition() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStart);
        dest.writeInt(mEnd);
        dest.writeString(mSchema);
    }

    protected UserPosition(Parcel in) {
        mStart = in.readInt();
        mEnd = in.readInt();
        mSchema = in.readString();
    }

    public static final Creator<UserPosition> CREATOR = new UserPositionCreator();
}

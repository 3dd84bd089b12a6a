/*
 * Icon that travels between components as a Parcelable. writeToParcel writes url, width and height
 * in that order, and CREATOR reads them back in the same order into a new instance. Reordering
 * either side alone would misread every field.
 */
package com.ss.android.article.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An icon shown by a user's name: its image and size.
 */
public class UserIconStruct implements Parcelable {
    public String url;
    public int width;
    public int height;

    public static final Creator<UserIconStruct> CREATOR = new Creator<UserIconStruct>() {
        @Override
        public UserIconStruct createFromParcel(Parcel in) {
            UserIconStruct icon = new UserIconStruct();
            icon.url = in.readString();
            icon.width = in.readInt();
            icon.height = in.readInt();
            return icon;
        }

        @Override
        public UserIconStruct[] newArray(int size) {
            return new UserIconStruct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing url comes back as null.
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}

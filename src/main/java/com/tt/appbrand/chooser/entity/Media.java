/*
 * Holds one picked file's path, name and size, and can travel inside an Intent as a Parcelable,
 * the way PickerActivity returns its result.
 */
package com.tt.appbrand.chooser.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video the picker offers.
 */
public class Media implements Parcelable {
    public String path;
    public String name;
    public long size;

    public Media(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (path, name, size). If either order
     * changed without the other, the fields would be mixed up.
     */
    protected Media(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}

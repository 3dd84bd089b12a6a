/*
 * Parcelable.Creator for User: createFromParcel hands the parcel to User's Parcel constructor, and
 * newArray makes typed arrays.
 */
package com.ss.android.article.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads users back from a parcel.
 */
final class UserCreator implements Parcelable.Creator<User> {

    @Override
    public User createFromParcel(Parcel in) {
        return new User(in);
    }

    @Override
    public User[] newArray(int size) {
        return new User[size];
    }
}

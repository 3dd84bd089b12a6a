/*
 * Parcelable creator for UserPosition that rebuilds one through its protected Parcel constructor
 * and allocates arrays with null slots.
 */
package com.ss.android.article.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserPositionCreator implements Parcelable.Creator<UserPosition> {
    UserPositionCreator() {
    }

    public UserPosition createFromParcel(Parcel in) {
        return new UserPosition(in);
    }

    public UserPosition[] newArray(int size) {
        return new UserPosition[size];
    }
}

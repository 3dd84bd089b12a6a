/*
 * Parcelable creator for UserRole that delegates to its protected Parcel constructor and allocates
 * arrays of null slots.
 */
package com.ss.android.article.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserRoleCreator implements Parcelable.Creator<UserRole> {
    UserRoleCreator() {
    }

    public UserRole createFromParcel(Parcel in) {
        return new UserRole(in);
    }

    public UserRole[] newArray(int size) {
        return new UserRole[size];
    }
}

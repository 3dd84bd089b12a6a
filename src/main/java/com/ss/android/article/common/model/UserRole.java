/*
 * Pairs a role name with an optional display type and moves both through a Parcel via
 * UserRoleCreator.
 */
package com.ss.android.article.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRole implements Parcelable {
    public String mRoleName;
    public UserRoleDisplayType mDisplayType;

    public UserRole() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mRoleName);
        // The enum goes out as its ordinal, with -1 for null, and is read back through values().
        // Reordering the UserRoleDisplayType constants therefore changes what stored parcels
        // decode to.
        dest.writeInt(this.mDisplayType == null ? -1 : this.mDisplayType.ordinal());
    }

    protected UserRole(Parcel in) {
        this.mRoleName = in.readString();
        int tmpMDisplayType = in.readInt();
        this.mDisplayType = tmpMDisplayType == -1 ? null : UserRoleDisplayType.values()[tmpMDisplayType];
    }

    public static final Creator<UserRole> CREATOR = new UserRoleCreator();
}

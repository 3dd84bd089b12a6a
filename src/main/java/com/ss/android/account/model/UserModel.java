/*
 * Holds a locally kept user and passes it between components as a Parcelable. writeToParcel writes
 * the id, name, avatar, gender and the two flags in a fixed order, and the Parcel constructor
 * reads them back in that same order, so the two must change together. convertUserInfoModel copies
 * the four display fields into an immutable UserInfoModel and drops the flags.
 */
package com.ss.android.account.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user the app keeps locally (the letters index of the chat screens): id, name, avatar, gender
 * ("1" male, "2" female), whether they posted something new and whether they are blocked.
 */
public class UserModel implements Parcelable {
    private long userId;
    private String userName;
    private String avatarUrl;
    private String gender;
    private boolean hasNewDongtai;
    private boolean blocking;

    /**
     * Leaves every field at its default (0, null, false), ready to be filled through the setters.
     */
    public UserModel() {
    }

    /**
     * Gender stays null and both flags stay false.
     */
    public UserModel(long userId, String userName, String avatarUrl) {
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
    }

    protected UserModel(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        avatarUrl = in.readString();
        gender = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        hasNewDongtai = in.readByte() != 0;
        blocking = in.readByte() != 0;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isHasNewDongtai() {
        return hasNewDongtai;
    }

    public void setHasNewDongtai(boolean hasNewDongtai) {
        this.hasNewDongtai = hasNewDongtai;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public UserInfoModel convertUserInfoModel() {
        return new UserInfoModel(userId, userName, avatarUrl, gender);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(avatarUrl);
        dest.writeString(gender);
        dest.writeByte((byte) (hasNewDongtai ? 1 : 0));
        dest.writeByte((byte) (blocking ? 1 : 0));
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a UserModel from a Parcel; newArray
     * only sizes an array of nulls.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}

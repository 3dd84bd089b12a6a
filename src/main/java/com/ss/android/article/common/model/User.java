/*
 * Holds one user's profile, relation flags and counters, and keeps the block and follow flags in
 * step with app-wide state changes. The public constructor registers the instance with
 * EventDispatcher for USER_STATE_CHANGED_TYPE. onCallback then updates isBlocking and isFollowing
 * when an event names this user's mId. writeToParcel and the Parcel constructor move fields
 * through a Parcel in one fixed order, with UserCreator as CREATOR. toBaseUser and toSpipeUser
 * export the id and the four relation flags as a BaseUser, or with profile text as a formatted
 * JSON string.
 */
package com.ss.android.article.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.SparseArrayCompat;

import com.bytedance.common.utility.JsonObjectUtils;
import com.ss.android.account.model.BaseUser;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.common.callback.center.CallbackType;
import com.ss.android.common.util.json.JsonFormatter;
import com.ss.android.newmedia.BaseAppData;

import java.util.List;

import org.json.JSONObject;

public class User implements Parcelable, EventCallback {
    public boolean isFriend;
    public boolean isBlocked;
    public boolean isBlocking;
    public boolean isFollowing;
    public boolean isFollowed;
    public boolean isVerified;
    public long mId;
    public String mAvatarUrl;
    public String mDesc;
    public String mScreenName;

    public String mVerifiedContent;
    public GenderType mGender;
    public String mMobile;
    public int mFollowerCount;
    public int mFollowingCount;
    public List<UserIconStruct> mRoleIconList;

    @Deprecated
    public String mName;
    public static final Creator<User> CREATOR = new UserCreator();

    /**
     * Registers this instance as a listener, so a user created here can later have isBlocking and
     * isFollowing changed by onCallback.
     */
    public User() {
        EventDispatcher.addCallback(BaseAppData.USER_STATE_CHANGED_TYPE, this);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Expects args[0] to be a CallbackType. For a user-state event it also expects args[1] to be a
     * Long user id and args[2] a SparseArrayCompat of Integer flags. Always returns null.
     */
    public Object onCallback(Object... args) {
        CallbackType eventType = (CallbackType)args[0];
        if (BaseAppData.USER_STATE_CHANGED_TYPE.equals(eventType)) {
            long userId = ((Long)args[1]).longValue();
            if (userId == this.mId) {
                SparseArrayCompat<Integer> userStateIntegers = (SparseArrayCompat<Integer>)args[2];
                // Key 1 carries the blocking state and key 2 the following state. A missing key
                // yields -1 and leaves the flag as it was, 0 clears it, and any positive value
                // sets it. For example, {1: 0, 2: 1} makes isBlocking false and isFollowing true.
                int blockingFlags = userStateIntegers.get(1, -1);
                if (blockingFlags >= 0) {
                    this.isBlocking = blockingFlags > 0;
                }

                int followingFlags = userStateIntegers.get(2, -1);
                if (followingFlags >= 0) {
                    this.isFollowing = followingFlags > 0;
                }
            }
        }

        return null;
    }

    /**
     * Parcel values carry no names, so the write order here must match the read order in the
     * Parcel constructor field for field. Booleans go out as single bytes, 1 or 0.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.mId);
        parcel.writeByte((byte)(this.isFriend ? 1 : 0));
        parcel.writeByte((byte)(this.isBlocked ? 1 : 0));
        parcel.writeByte((byte)(this.isBlocking ? 1 : 0));
        parcel.writeByte((byte)(this.isFollowing ? 1 : 0));
        parcel.writeByte((byte)(this.isFollowed ? 1 : 0));
        parcel.writeByte((byte)(this.isVerified ? 1 : 0));
        parcel.writeString(this.mAvatarUrl);
        parcel.writeString(this.mDesc);
        parcel.writeString(this.mScreenName);
        parcel.writeInt(this.mFollowingCount);
        parcel.writeString(this.mName);
        parcel.writeInt(this.mFollowerCount);
        parcel.writeString(this.mVerifiedContent);
        parcel.writeString(this.mMobile);
        parcel.writeTypedList(this.mRoleIconList);
    }

    protected User(Parcel parcel) {
        this.mId = parcel.readLong();
        this.isFriend = parcel.readByte() != 0;
        this.isBlocked = parcel.readByte() != 0;
        this.isBlocking = parcel.readByte() != 0;
        this.isFollowing = parcel.readByte() != 0;
        this.isFollowed = parcel.readByte() != 0;
        this.isVerified = parcel.readByte() != 0;
        this.mAvatarUrl = parcel.readString();
        this.mDesc = parcel.readString();
        this.mScreenName = parcel.readString();
        this.mFollowingCount = parcel.readInt();
        this.mName = parcel.readString();
        this.mFollowerCount = parcel.readInt();
        this.mVerifiedContent = parcel.readString();
        this.mMobile = parcel.readString();
        // Pairs with writeTypedList above and rebuilds each element through
        // UserIconStruct.CREATOR.
        mRoleIconList = parcel.createTypedArrayList(UserIconStruct.CREATOR);
    }

    public BaseUser toBaseUser() {
        BaseUser baseUser = new BaseUser(this.mId);
        baseUser.setIsBlocked(this.isBlocked);
        baseUser.setIsBlocking(this.isBlocking);
        baseUser.setIsFollowed(this.isFollowed);
        baseUser.setIsFollowing(this.isFollowing);
        return baseUser;
    }

    /**
     * Builds a JSON object of the id, screen name, avatar url, description and the four relation
     * flags, then returns it as text via JsonFormatter.
     */
    public String toSpipeUser() {
        JSONObject jsonUser = new JSONObject();
        JsonObjectUtils.put(jsonUser, "user_id", this.mId);
        JsonObjectUtils.put(jsonUser, "screen_name", this.mScreenName);
        JsonObjectUtils.put(jsonUser, "avatar_url", this.mAvatarUrl);
        JsonObjectUtils.put(jsonUser, "description", this.mDesc);
        JsonObjectUtils.put(jsonUser, "is_blocked", this.isBlocked);
        JsonObjectUtils.put(jsonUser, "is_blocking", this.isBlocking);
        JsonObjectUtils.put(jsonUser, "is_followed", this.isFollowed);
        JsonObjectUtils.put(jsonUser, "is_following", this.isFollowing);
        return JsonFormatter.format(jsonUser);
    }
}

/*
 * Bundles a post with its forward flag, city, concern id and origin code. TTPostDraftCreator
 * carries the four scalar fields through a Parcel.
 */
package com.ss.android.article.common.model.ugc;

import android.os.Parcel;
import android.os.Parcelable;

public class TTPostDraft implements Parcelable {

    public boolean isForward;
    public UgcPost mPost;
    public String mCity;
    public long mConcernId;
    public int mFromWhere;

    public TTPostDraft(UgcPost post, boolean forward, String city, long concernId, int fromWhere) {
        mPost = post;
        isForward = forward;
        mCity = city;
        mConcernId = concernId;
        mFromWhere = fromWhere;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the forward byte, then the city, concern id and origin code. The Parcel constructor
     * reads in exactly this order, so both must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte)(isForward ? 1 : 0));
        dest.writeString(mCity);
        dest.writeLong(mConcernId);
        dest.writeInt(mFromWhere);
    }

    protected TTPostDraft(Parcel in) {
        isForward = in.readByte() != 0;
        mCity = in.readString();
        mConcernId = in.readLong();
        mFromWhere = in.readInt();
    }

    public static final Parcelable.Creator<TTPostDraft> CREATOR = new TTPostDraftCreator();
}

/*
 * Parcelable factory that rebuilds a VideoAttachment through its protected Parcel constructor and
 * gives Android arrays of the requested size.
 */
package com.bytedance.ugc.medialib.tt.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAttachmentCreator implements Parcelable.Creator<VideoAttachment> {

    @Override
    public VideoAttachment createFromParcel(Parcel in) {
        return new VideoAttachment(in);
    }

    @Override
    public VideoAttachment[] newArray(int size) {
        return new VideoAttachment[size];
    }
}

/*
 * Parcelable.Creator for VideoAttachment. createFromParcel passes the parcel to the protected
 * Parcel constructor through readVideoAttachment, and newArray returns a typed array of the
 * requested size, with every entry null, through newVideoAttachmentArray.
 */
package com.ss.android.mediachooser.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAttachmentCreator implements Parcelable.Creator<VideoAttachment> {

    public VideoAttachment readVideoAttachment(Parcel parcel) {
        return new VideoAttachment(parcel);
    }

    public VideoAttachment[] newVideoAttachmentArray(int i) {
        return new VideoAttachment[i];
    }

    @Override
    public VideoAttachment createFromParcel(Parcel parcel) {
        return readVideoAttachment(parcel);
    }

    @Override
    public VideoAttachment[] newArray(int size)
    {
        return newVideoAttachmentArray(size);
    }
}

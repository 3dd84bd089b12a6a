/*
 * Rebuilds VideoAttachment objects from a Parcel: the untyped Parcelable.Creator callbacks forward
 * to typed helpers, one calling the VideoAttachment parcel constructor and one allocating an array
 * of the requested size.
 */
package com.ss.android.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAttachmentCreator implements Parcelable.Creator {
    VideoAttachmentCreator() {
    }

    public VideoAttachment parseParcel(Parcel p) {
        return new VideoAttachment(p);
    }

    public VideoAttachment[] createArray(int size) {
        return new VideoAttachment[size];
    }

    @Override
    public Object createFromParcel(Parcel p) {
        return this.parseParcel(p);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }
}

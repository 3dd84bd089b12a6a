/*
 * Rebuilds IcImageAttachment objects from a Parcel for Android's Parcelable machinery: the
 * framework's untyped createFromParcel and newArray calls forward to typed helpers that run the
 * parcel constructor or allocate an empty array.
 */
package com.ss.android.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class IcImageAttachmentCreator implements Parcelable.Creator {
    IcImageAttachmentCreator() {
    }

    public IcImageAttachment parseParcel(Parcel parcel) {
        return new IcImageAttachment(parcel);
    }

    public IcImageAttachment[] createArray(int size) {
        return new IcImageAttachment[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.parseParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return this.createArray(i);
    }
}

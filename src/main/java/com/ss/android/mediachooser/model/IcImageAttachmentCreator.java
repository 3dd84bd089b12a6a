/*
 * Parcelable.Creator for IcImageAttachment. createFromParcel passes the parcel to the protected
 * Parcel constructor through readAttachment, and newArray returns a typed array of the requested
 * size, with every entry null, through newAttachmentArray.
 */
package com.ss.android.mediachooser.model;

import android.os.Parcel;
import android.os.Parcelable;

final class IcImageAttachmentCreator implements Parcelable.Creator<IcImageAttachment> {

    public IcImageAttachment readAttachment(Parcel parcel) {
        return new IcImageAttachment(parcel);
    }

    public IcImageAttachment[] newAttachmentArray(int i) {
        return new IcImageAttachment[i];
    }

    @Override
    public IcImageAttachment createFromParcel(Parcel parcel) {
        return readAttachment(parcel);
    }

    @Override
    public IcImageAttachment[] newArray(int size)
    {
        return newAttachmentArray(size);
    }
}

/*
 * Models an image attachment identified by a string id, carrying small and medium image values and
 * a selection flag, and passes through Android Parcels. The Parcel constructor reads the four
 * fields in exactly the order writeToParcel writes them, with the flag as a byte where any nonzero
 * value is true, so the two methods must change together. Its attachment path is medium_img rather
 * than the output path that ImageAttachment derives.
 */
package com.ss.android.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.common.utility.StringUtils;

public class IcImageAttachment extends ImageAttachment implements Parcelable {

    protected IcImageAttachment (Parcel in) {
        small_img = in.readString();
        medium_img = in.readString();
        img_id = in.readString();
        mIsSelect = in.readByte() != 0;
    }

    public static final Creator<IcImageAttachment> CREATOR = new IcImageAttachmentCreator();


    public String small_img;
    public String medium_img;
    public String img_id;
    public boolean mIsSelect;

    @Override
    public void clearCache() {
    }

    @Override
    public String getAttachmentPath() {
        return medium_img;
    }

    @Override
    public int getAttachmentType() {
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IcImageAttachment) {
            IcImageAttachment curItem = (IcImageAttachment) obj;
            // Equality needs both ids to be non-empty and identical, so an item with an empty
            // img_id is not equal even to itself.
            return (!StringUtils.isEmpty(img_id) && !StringUtils.isEmpty(curItem.img_id) && StringUtils.equals(img_id, curItem.img_id));
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(small_img);
        dest.writeString(medium_img);
        dest.writeString(img_id);
        dest.writeByte((byte) (mIsSelect ? 1 : 0));
    }
}

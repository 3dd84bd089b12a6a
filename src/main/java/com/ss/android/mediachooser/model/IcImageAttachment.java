/*
 * Image attachment identified by an id string, holding small and medium image strings and a
 * selection flag, which can be sent through an Android Parcel. writeToParcel and the Parcel
 * constructor move these four fields in the same order, with the flag as one byte. Fields
 * inherited from ImageAttachment are not written. CREATOR hands reading to
 * IcImageAttachmentCreator, which calls the protected Parcel constructor.
 */
package com.ss.android.mediachooser.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.common.utility.StringUtils;

public class IcImageAttachment extends ImageAttachment implements Parcelable{
    public String small_img;
    public String medium_img;
    public String img_id;
    public boolean mIsSelect;

    protected IcImageAttachment(Parcel in) {
        small_img = in.readString();
        medium_img = in.readString();
        img_id = in.readString();
        mIsSelect = in.readByte() != 0;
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
    public void clearCache() {

    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on img_id alone. Both ids must be non-empty and equal by
        // StringUtils.equal, so an attachment whose id is null or empty equals no object.
        if (obj instanceof IcImageAttachment) {
            IcImageAttachment other = (IcImageAttachment) obj;
            if (!StringUtils.isEmpty(this.img_id) && !StringUtils.isEmpty(other.img_id)) {
                return StringUtils.equal(this.img_id, other.img_id);
            }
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

    public static final Creator<IcImageAttachment> CREATOR = new IcImageAttachmentCreator();
}

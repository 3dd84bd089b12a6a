/*
 * Parcelable creator for VideoCompatibleAttachment: createFromParcel passes the Parcel to the
 * protected constructor, which reads every field back, and newArray returns an array of null
 * slots.
 */
package com.ss.android.article.common.model.ugc;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoCompatibleAttachmentCreator implements Parcelable.Creator<VideoCompatibleAttachment> {
        VideoCompatibleAttachmentCreator() {
        }

        public VideoCompatibleAttachment createFromParcel(Parcel source) {
            return new VideoCompatibleAttachment(source);
        }
        @Override
        public VideoCompatibleAttachment[] newArray(int size) {
            return new VideoCompatibleAttachment[size];
        }
    }

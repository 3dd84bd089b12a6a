/*
 * Parcelable creator for TTPostDraft: createFromParcel hands the Parcel to the protected
 * constructor, and newArray returns an array whose slots are all null.
 */
package com.ss.android.article.common.model.ugc;

import android.os.Parcel;
import android.os.Parcelable;

final class TTPostDraftCreator implements Parcelable.Creator<TTPostDraft> {
        TTPostDraftCreator() {
        }

        public TTPostDraft createFromParcel(Parcel source) {
            return new TTPostDraft(source);
        }
        @Override
        public TTPostDraft[] newArray(int size) {
            return new TTPostDraft[size];
        }
    }

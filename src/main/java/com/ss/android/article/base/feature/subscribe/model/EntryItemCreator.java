/*
 * Parcelable creator for EntryItem: createFromParcel rebuilds one entry through EntryItem's Parcel
 * constructor, and newArray gives an empty typed array of that size.
 */
package com.ss.android.article.base.feature.subscribe.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads entries back from a Parcel (see EntryItem.writeToParcel).
 */
class EntryItemCreator implements Parcelable.Creator<EntryItem> {
    @Override
    public EntryItem createFromParcel(Parcel in) {
        return new EntryItem(in);
    }

    @Override
    public EntryItem[] newArray(int size) {
        return new EntryItem[size];
    }
}

/*
 * Rebuilds WsApi objects from a Parcel and sizes arrays for them; the raw Creator methods delegate
 * to the typed helpers.
 */
package com.bytedance.common.newmedia.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WsApiCreator implements Parcelable.Creator {
    public WsApi[] createArray(int size) {
        return new WsApi[size];
    }

    public WsApi readFromParcel(Parcel parcel) {
        // Reads service and then method, matching the order in which WsApi.writeToParcel writes
        // them.
        WsApi wsApi = new WsApi();
        wsApi.service = parcel.readInt();
        wsApi.method = parcel.readInt();
        return wsApi;
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }
}

/*
 * Parcelable creator for ShareBean. It keeps the bean it was made from and builds each bean read
 * from a Parcel inside that bean's enclosing ShareHandler, because the inner class needs an outer
 * instance.
 */
package com.tt.appbrandimpl.handler;

import android.os.Parcel;
import android.os.Parcelable;

class ShareBeanCreator implements Parcelable.Creator {
    final ShareHandler.ShareBean bean;

    ShareBeanCreator(ShareHandler.ShareBean shareBean) {
        bean = shareBean;
    }

    public ShareHandler.ShareBean readShareBean(Parcel parcel) {
        return bean.outer().new ShareBean(parcel);
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    public ShareHandler.ShareBean[] newShareBeanArray(int i) {
        return new ShareHandler.ShareBean[i];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readShareBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newShareBeanArray(size);
    }
}

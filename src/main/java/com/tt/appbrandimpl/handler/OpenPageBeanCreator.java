/*
 * Parcelable creator for OpenPageBean. It keeps the bean it was made from and builds each bean
 * read back from a Parcel inside that bean's enclosing OpenNativeHandler, because the inner class
 * needs an outer instance.
 */
package com.tt.appbrandimpl.handler;

import android.os.Parcel;
import android.os.Parcelable;

class OpenPageBeanCreator implements Parcelable.Creator {
    final OpenNativeHandler.OpenPageBean bean;

    OpenPageBeanCreator(OpenNativeHandler.OpenPageBean openPageBean) {
        bean = openPageBean;
    }

    public OpenNativeHandler.OpenPageBean readBean(Parcel parcel) {
        return bean.outer().new OpenPageBean(parcel);
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    public OpenNativeHandler.OpenPageBean[] newBeanArray(int i) {
        return new OpenNativeHandler.OpenPageBean[i];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBeanArray(size);
    }
}

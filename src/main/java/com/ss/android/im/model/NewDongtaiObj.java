/*
 * Carries a message about a user's latest update, including the update itself as a DongtaiBean and
 * a flag that marks the message as deleted. It can be sent as a Parcel, stored through Java
 * serialization, or written as JSON by Gson. The Parcel constructor reads fields in the same order
 * writeToParcel writes them.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.GsonProvider;

import java.io.Serializable;

/**
 * 动态相关
 */

public class NewDongtaiObj implements Parcelable, Serializable {

    public String content;
    public int zz_type = 7;
    public int index;


    public long uid;
    //最新动态
    public DongtaiBean dongtai_bean;

    //当前这个消息是否被删除
    public boolean deleted = false;

    public NewDongtaiObj() {

    }

    public NewDongtaiObj(long uid) {
        this.uid = uid;
    }


    protected NewDongtaiObj(Parcel in) {
        content = in.readString();
        zz_type = in.readInt();
        index = in.readInt();
        uid = in.readLong();
        // The bean travels through Java serialization inside the Parcel, so DongtaiBean and
        // everything it references must be Serializable. A null bean round-trips as null.
        dongtai_bean = (DongtaiBean) in.readSerializable();
        // The boolean is stored as one byte, 1 for true and 0 for false, matching writeToParcel.
        deleted = in.readByte() != 0;
    }

    public static final Creator<NewDongtaiObj> CREATOR = new Creator<NewDongtaiObj>() {
        @Override
        public NewDongtaiObj createFromParcel(Parcel in) {
            return new NewDongtaiObj(in);
        }

        @Override
        public NewDongtaiObj[] newArray(int size) {
            return new NewDongtaiObj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public String getTextContent() {
        // Always returns the fixed label and ignores content.
        return "[用户最新动态]";
    }


    public String toExtString() {
        // Gson writes the whole object, including the nested bean. On failure the error is printed
        // and null is returned.
        String content = null;
        try {
            content = GsonProvider.getGson().toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    public String toExtStringInDB() {
        String content = null;
        try {
            content = GsonProvider.getGson().toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(content);
        parcel.writeInt(zz_type);
        parcel.writeInt(index);
        parcel.writeLong(uid);
        parcel.writeSerializable(dongtai_bean);
        parcel.writeByte((byte) (deleted ? 1 : 0));
    }
}

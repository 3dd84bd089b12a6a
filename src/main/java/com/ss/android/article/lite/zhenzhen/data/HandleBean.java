/*
 * Holds one relation-handling button: its label text and the relation status it stands for. Gson
 * maps the JSON key relation_status to relationStatus. The Parcelable methods write and read the
 * two fields in the same order so the object can be put into an Intent or Bundle.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 关系状态处理数据
 * */
public class HandleBean implements Parcelable {
    private String text;//	按钮的文本内容
    @SerializedName("relation_status")
    private int relationStatus;//	当前状态，对应relation_status
    
    public HandleBean(){}

    /**
     * Reads text and then relationStatus, the order that writeToParcel uses.
     */
    protected HandleBean(Parcel in) {
        text = in.readString();
        relationStatus = in.readInt();
    }

    public static final Creator<HandleBean> CREATOR = new Creator<HandleBean>() {
        @Override
        public HandleBean createFromParcel(Parcel in) {
            return new HandleBean(in);
        }

        @Override
        public HandleBean[] newArray(int size) {
            return new HandleBean[size];
        }
    };

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(int relationStatus) {
        this.relationStatus = relationStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(relationStatus);
    }
}

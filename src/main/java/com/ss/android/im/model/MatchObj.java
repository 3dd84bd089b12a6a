/*
 * Carries a match message's data. It can move between components as a Parcel, be stored through
 * Java serialization, or be written as JSON by Gson. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, otherwise values shift into the wrong fields.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ss.android.article.lite.zhenzhen.util.GsonProvider;

import java.io.Serializable;

public class MatchObj implements Parcelable, Serializable {

    public String text;
    /**
     * Defaults to 4, but a Parcel read overwrites it with the stored value.
     */
    public int zz_type = 4;
    public int index;

    public long uid;
    public String tips;
    public String open_url;

    public MatchObj() {

    }

    public MatchObj(long uid) {
        this.uid = uid;
    }


    protected MatchObj(Parcel in) {
        text = in.readString();
        zz_type = in.readInt();
        index = in.readInt();
        uid = in.readLong();
        tips = in.readString();
        open_url = in.readString();
    }

    public static final Creator<MatchObj> CREATOR = new Creator<MatchObj>() {
        @Override
        public MatchObj createFromParcel(Parcel in) {
            return new MatchObj(in);
        }

        @Override
        public MatchObj[] newArray(int size) {
            return new MatchObj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public String getTextContent() {
        // Wraps non-empty text in brackets, so "hi" becomes "[hi]". Null or empty text yields the
        // fixed bracketed label below.
        if (!TextUtils.isEmpty(text)) {
            return String.format("[%s]", text);
        }
        return "[匹配]";
    }


    /**
     * Gson writes every instance field. If serialization fails, the error is printed and null is
     * returned, so callers must handle null.
     */
    public String toExtString() {
        String content = null;
        try {
            content = GsonProvider.getGson().toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Produces the same JSON as toExtString.
     */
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
        parcel.writeString(text);
        parcel.writeInt(zz_type);
        parcel.writeInt(index);
        parcel.writeLong(uid);
        parcel.writeString(tips);
        parcel.writeString(open_url);
    }
}

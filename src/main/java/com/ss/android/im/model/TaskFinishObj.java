/*
 * Carries a message that a chat task was finished, with the task id, a user id and name, and the
 * question. It can be sent as a Parcel, stored through Java serialization, or written as JSON by
 * Gson.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ss.android.article.lite.zhenzhen.util.GsonProvider;

import java.io.Serializable;

/**
 * 任务完成相关
 */

public class TaskFinishObj implements Parcelable, Serializable {

    public String text;
    public int zz_type = 6;
    public int index;

    public long uid;
    //问题
    public String question;
    public long task_id;
    public long user_id;
    public String user_name;


    public TaskFinishObj() {

    }

    public TaskFinishObj(long uid) {
        this.uid = uid;
    }


    protected TaskFinishObj(Parcel in) {
        // Fields are read in writeToParcel order, not in declaration order. Question comes last,
        // after user_name, so a new field must go at the same position in both methods.
        text = in.readString();
        zz_type = in.readInt();
        index = in.readInt();
        uid = in.readLong();
        task_id = in.readLong();
        user_id = in.readLong();
        user_name = in.readString();
        question = in.readString();
    }

    public static final Creator<TaskFinishObj> CREATOR = new Creator<TaskFinishObj>() {
        @Override
        public TaskFinishObj createFromParcel(Parcel in) {
            return new TaskFinishObj(in);
        }

        @Override
        public TaskFinishObj[] newArray(int size) {
            return new TaskFinishObj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public String getTextContent() {
        // Non-empty text is bracketed, so "done" gives "[done]". Otherwise the fixed bracketed
        // label is used.
        if (!TextUtils.isEmpty(text)) {
            return String.format("[%s]", text);
        }
        return "[聊天小任务完成]";
    }


    public String toExtString() {
        // Serializes all instance fields with Gson. If that fails, the error is printed and null
        // is returned.
        String content = null;
        try {
            content = GsonProvider.getGson().toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    public String toExtStringInDB() {
        // Produces the same JSON as toExtString.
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
        parcel.writeLong(task_id);
        parcel.writeLong(user_id);
        parcel.writeString(user_name);
        parcel.writeString(question);
    }
}

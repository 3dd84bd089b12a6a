/*
 * Carries a message that raises a chat task: the task object, its id and type, and the uid it came
 * from. It moves between components as a Parcel, can be stored through Java serialization, and is
 * written as JSON by Gson.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.util.GsonProvider;

import java.io.Serializable;

/**
 * 任务询问相关
 */

public class TaskRaiseObj implements Parcelable, Serializable {

    public String text;
    public int zz_type = 5;
    public int index;

    public Task task;

    public long task_id;

    //来源的uid
    public long from_uid;
    //任务类型
    public long task_type;

    public TaskRaiseObj() {

    }

    /**
     * Sets only the source uid. Every other field keeps its default, so zz_type stays 5.
     */
    public TaskRaiseObj(long from_uid) {
        this.from_uid = from_uid;
    }


    /**
     * Reads in writeToParcel order, with the Java-serialized Task last. from_uid fills the slot
     * that the other message types use for uid.
     */
    protected TaskRaiseObj(Parcel in) {
        text = in.readString();
        zz_type = in.readInt();
        index = in.readInt();
        from_uid = in.readLong();
        task_id = in.readLong();
        task_type = in.readLong();
        // The cast needs Task to be Serializable. A null task round-trips as null.
        task = (Task) in.readSerializable();
    }

    public static final Creator<TaskRaiseObj> CREATOR = new Creator<TaskRaiseObj>() {
        @Override
        public TaskRaiseObj createFromParcel(Parcel in) {
            return new TaskRaiseObj(in);
        }

        @Override
        public TaskRaiseObj[] newArray(int size) {
            return new TaskRaiseObj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public String getTextContent() {
        // Non-empty text is bracketed, so "go" gives "[go]". Null or empty text gives the fixed
        // label.
        if (!TextUtils.isEmpty(text)) {
            return String.format("[%s]", text);
        }
        return "[聊天小任务]";
    }


    public String toExtString() {
        // Gson also serializes the nested Task. If serialization fails, the stack trace is printed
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
        parcel.writeString(text);
        parcel.writeInt(zz_type);
        parcel.writeInt(index);
        parcel.writeLong(from_uid);
        parcel.writeLong(task_id);
        parcel.writeLong(task_type);
        parcel.writeSerializable(task);

    }
}

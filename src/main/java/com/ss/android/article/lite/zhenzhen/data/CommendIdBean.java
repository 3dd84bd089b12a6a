/*
 * Parcelable comment record holding text, ids, creation time, rich-span content, and user info for
 * both the author and the addressee. writeToParcel and the Parcel constructor handle the same
 * fields in the same order. The nested UserInfoBean does the same for its own fields, and CREATOR
 * objects rebuild each type from a Parcel. A new field must go into both methods at the same
 * position.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CommendIdBean implements Parcelable {
    /**
     * status : 0
     * to_user_info : null
     * text : 你再说一句？？？
     * comment_id : 6
     * target_id : 424
     * create_time : 1290947461
     * to_user_id : 0
     * user_id : 23
     * content_rich_span :
     */

    public int status;
    /**
     * Written and read as a nested Parcelable; a null value round-trips as null.
     */
    public UserInfoBean to_user_info;
    public String text;
    public long comment_id;
    public long target_id;
    public String create_time;
    public long to_user_id;
    public long user_id;
    public String content_rich_span;
    public UserInfoBean user_info;

    public CommendIdBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, parcelable, string, two longs, string,
     * two longs, string, parcelable. Changing one side without the other shifts every later field.
     */
    protected CommendIdBean(Parcel in) {
        status = in.readInt();
        // UserInfoBean's class loader lets the Parcel find its CREATOR.
        to_user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        text = in.readString();
        comment_id = in.readLong();
        target_id = in.readLong();
        create_time = in.readString();
        to_user_id = in.readLong();
        user_id = in.readLong();
        content_rich_span = in.readString();
        user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero, because no field here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeParcelable(to_user_info, flags);
        dest.writeString(text);
        dest.writeLong(comment_id);
        dest.writeLong(target_id);
        dest.writeString(create_time);
        dest.writeLong(to_user_id);
        dest.writeLong(user_id);
        dest.writeString(content_rich_span);
        dest.writeParcelable(user_info, flags);
    }

    public static class UserInfoBean implements Parcelable {
        /**
         * uid : 23
         * desc : null
         * is_anonymous : 0
         */

        public long uid;
        public String desc;
        public String name;
        public int is_anonymous;
        public String avatar;

        public UserInfoBean() {
        }

        /**
         * Must mirror writeToParcel below: uid, desc, name, is_anonymous, avatar.
         */
        protected UserInfoBean(Parcel in) {
            uid = in.readLong();
            desc = in.readString();
            name = in.readString();
            is_anonymous = in.readInt();
            avatar = in.readString();
        }

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeString(desc);
            dest.writeString(name);
            dest.writeInt(is_anonymous);
            dest.writeString(avatar);
        }
    }

    /**
     * Android uses this static field to recreate the bean from a Parcel, so it must keep this
     * exact name.
     */
    public static final Creator<CommendIdBean> CREATOR = new Creator<CommendIdBean>() {
        @Override
        public CommendIdBean createFromParcel(Parcel in) {
            return new CommendIdBean(in);
        }

        @Override
        public CommendIdBean[] newArray(int size) {
            return new CommendIdBean[size];
        }
    };
}

/*
 * Carries a visit total and a list of visiting users between Android components as a Parcelable.
 * writeToParcel writes the total and then the user list, and the Parcel constructor reads them
 * back in that same order, so the two must change together. Each nested User works the same way
 * for its five fields. The CREATOR fields are what the Android framework calls to rebuild
 * instances from a Parcel.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VistorBean implements Parcelable {

    public int total_visit;

    public List<User> users;

    public VistorBean(){
        users          = new ArrayList<>();
    }

    protected VistorBean(Parcel in) {
        total_visit = in.readInt();
        // The list is created before readList because readList fills a list it is given; User's
        // class loader lets it rebuild the User entries.
        users       = new ArrayList<>();
        in.readList(users, User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total_visit);
        // writeList writes each User through its own Parcelable form, which the readList call in
        // the Parcel constructor relies on.
        dest.writeList(users);
    }

    public static final Creator<VistorBean> CREATOR = new Creator<VistorBean>() {
        @Override
        public VistorBean createFromParcel(Parcel in) {
            return new VistorBean(in);
        }

        @Override
        public VistorBean[] newArray(int size) {
            return new VistorBean[size];
        }
    };

    public static class User implements Parcelable {

        public String school;
        public int visit_time;
        public String avatar;
        public String name;
        public long uid;

        public User(){
        }

        /**
         * Reads in the exact order writeToParcel writes: school, visit_time, avatar, name, uid.
         * Reordering either side shifts every later field.
         */
        protected User(Parcel in) {
            school     = in.readString();
            visit_time = in.readInt();
            avatar     = in.readString();
            name       = in.readString();
            uid        = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(school);
            dest.writeInt(visit_time);
            dest.writeString(avatar);
            dest.writeString(name);
            dest.writeLong(uid);
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }
}

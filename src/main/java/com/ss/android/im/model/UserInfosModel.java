/*
 * Holds a list of user models. Gson fills the list from the "user_infos" array of a JSON object,
 * and the list is passed between components as a Parcel.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ss.android.account.model.UserModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserInfosModel implements Parcelable {

    @SerializedName("user_infos")
    private List<UserModel> mUserModelList;

    protected UserInfosModel() {
        // Gson can use this no-argument constructor, so a JSON object without "user_infos" yields
        // an empty list instead of null.
        mUserModelList = new ArrayList<>();
    }

    UserInfosModel(Parcel in) {
        // UserModel's class loader lets the Parcel rebuild the list elements that writeList
        // stored.
        mUserModelList = in.readArrayList(UserModel.class.getClassLoader());
    }

    public static UserInfosModel parse(JSONObject json) {
        Gson gson = new Gson();
        Type userModelType = new TypeToken<UserInfosModel>() {
        }.getType();
        // The JSON object is turned into text and parsed back by Gson. A null json throws a
        // NullPointerException.
        return gson.fromJson(json.toString(), userModelType);
    }

    public static final Creator<UserInfosModel> CREATOR = new Creator<UserInfosModel>() {
        @Override
        public UserInfosModel createFromParcel(Parcel in) {
            return new UserInfosModel(in);
        }

        @Override
        public UserInfosModel[] newArray(int size) {
            return new UserInfosModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<UserModel> getUserModelList() {
        return mUserModelList;
    }

    public void setUserModelList(List<UserModel> mUserModelList) {
        this.mUserModelList = mUserModelList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(mUserModelList);
    }
}

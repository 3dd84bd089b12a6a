package com.ss.android.im.model;

import com.google.gson.annotations.SerializedName;

/** The IM token the account server hands out on IM login ("token" in the response data). */
public class UserTokenModel {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

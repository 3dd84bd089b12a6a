package com.ss.android.account.api;

import com.ss.android.account.bean.UserResponse;

import org.json.JSONObject;

/**
 * The sign-in service's user answers.
 */
public class UserApi {

    /** The user a phone login signed in. */
    public static class Result extends UserResponse.Data {

        public static Result parse(JSONObject data) {
            Result r = new Result();
            r.read(data);
            return r;
        }
    }
}

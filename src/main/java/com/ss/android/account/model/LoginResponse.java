/*
 * Turns a login answer's data object into a UserData through read, which fills the object in
 * place.
 */
package com.ss.android.account.model;

import org.json.JSONObject;

/**
 * The sign-in service's answer to a login: {"message":"success","data":{user_id, session_key, name,
 * screen_name, avatar_url, mobile, new_user}}.
 */
public class LoginResponse {

    public static class UserData {
        public long userId;
        public String sessionKey;
        public String name;
        public String screenName;
        public String avatarUrl;
        public String mobile;
        public boolean newUser;

        /**
         * A missing user_id gives 0, and each missing string key gives null through optString's
         * fallback. newUser is true only when new_user is exactly 1, so 0, 2 or a missing key give
         * false.
         */
        protected void read(JSONObject data) {
            UserData u = this;
            u.userId = data.optLong("user_id");
            u.sessionKey = data.optString("session_key", null);
            u.name = data.optString("name", null);
            u.screenName = data.optString("screen_name", null);
            u.avatarUrl = data.optString("avatar_url", null);
            u.mobile = data.optString("mobile", null);
            u.newUser = data.optInt("new_user") == 1;
        }
    }
}

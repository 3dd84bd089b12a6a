/*
 * Holds a user id, token and optional device id, with a validity check and value equality over all
 * three fields.
 */
package com.ss.android.chat.client.auth;

import android.text.TextUtils;

public class LoginInfo {
    public long uid;
    public String token;
    public long deviceId;

    public LoginInfo(long uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public LoginInfo(long uid, String token, long deviceId) {
        this(uid, token);
        this.deviceId = deviceId;
    }

    /**
     * Valid only with a positive uid and a non-null, non-empty token; deviceId is not checked.
     */
    public boolean isValid() {
        return uid > 0 && !TextUtils.isEmpty(token);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginInfo loginInfo = (LoginInfo) o;

        return uid == loginInfo.uid && deviceId == loginInfo.deviceId &&
               (token != null ? token.equals(loginInfo.token) : loginInfo.token == null);
    }

    @Override
    public int hashCode() {
        // Each 64-bit id is folded into an int by XOR of its high and low halves, then combined
        // with the token hash using the multiplier 31.
        int result = (int) (uid ^ (uid >>> 32));
        result = 31 * result + (int) (deviceId ^ (deviceId >>> 32));
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }
}

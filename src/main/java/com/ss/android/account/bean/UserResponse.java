package com.ss.android.account.bean;

import com.ss.android.account.model.LoginResponse;

/**
 * The user part of a login answer, as the older login screen reads it.
 */
public class UserResponse {

    public static class Data extends LoginResponse.UserData {
    }
}

package com.ss.android.account.model;

import com.google.gson.JsonObject;

/**
 * The answer to an edit of gender, birthday or area: data.attrs holds the stored values, or
 * data.description the reason it failed.
 */
public class AccountExtraEditResponse {
    private String message;
    private JsonObject data;

    public String getMessage() {
        return message;
    }

    public JsonObject getData() {
        return data;
    }
}

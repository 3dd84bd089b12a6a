package com.ss.android.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * The profile basics as the account service stored them (name, avatar, description); on a
 * failed edit, description is the reason.
 */
public class UserAuditModel {
    private String name;
    @SerializedName("avatar_url")
    private String avatarUrl;
    private String description;

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDescription() {
        return description;
    }
}

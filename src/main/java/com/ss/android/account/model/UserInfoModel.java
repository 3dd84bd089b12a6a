package com.ss.android.account.model;

/**
 * A user as the chat screens show them: id, name, avatar and gender ("1" male, "2" female).
 */
public class UserInfoModel {
    private final long userId;
    private final String userName;
    private final String avatarUrl;
    private final String gender;

    public UserInfoModel(long userId, String userName, String avatarUrl, String gender) {
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getGender() {
        return gender;
    }
}

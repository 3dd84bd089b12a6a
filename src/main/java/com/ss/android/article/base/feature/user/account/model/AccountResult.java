package com.ss.android.article.base.feature.user.account.model;

import java.io.Serializable;

/**
 * What the account edit screen shows, handed back to its opener as the "account_info" extra.
 */
public class AccountResult implements Serializable {
    public String avatarUrl;
    public String userName;
    public String description;
    public int gender;
    public String location;
    public String birthday;
}

package com.ss.android.account.model;

/**
 * One sign-in or share platform of the account ("mobile", "weixin" ...): mLogin tells whether it is
 * bound, mNickname the name (or number) it is bound as.
 */
public class PlatformItem {
    public final String mName;
    public boolean mLogin;
    public String mNickname;

    public PlatformItem(String name) {
        this.mName = name;
    }
}

package com.ss.android.account.v2;

import org.json.JSONArray;

/**
 * The sign-in options of the login screen. The app signs in by phone number; no third-party
 * platform is configured or enabled.
 */
public class AccountConfigService {

    public AccountConfigService get() {
        return this;
    }

    public JSONArray getLoginPlatforms() {
        return new JSONArray();
    }

    public boolean isThirdPartyLoginEnabled() {
        return false;
    }
}

package com.ss.android.article.base.app.account;

import android.os.Bundle;

/**
 * The extras a login screen is opened with: the title it shows and where the login was asked from.
 */
public class AccountBundles {

    public static Bundle buildLoginExtras(String titleType, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_title_type", titleType);
        bundle.putString("extra_source", source);
        return bundle;
    }

    public static Bundle create(String titleType, String source) {
        return buildLoginExtras(titleType, source);
    }

    public static Bundle createBundle(String titleType, String source) {
        return buildLoginExtras(titleType, source);
    }

    public static Bundle makeExtras(String titleType, String source) {
        return buildLoginExtras(titleType, source);
    }

    public static Bundle buildExtras(String titleType, String source) {
        return buildLoginExtras(titleType, source);
    }
}

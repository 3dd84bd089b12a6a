/*
 * Answers the user-generated content module's sign-in questions by asking the shared
 * AccountManager2 on every call, so the answers follow whichever account is currently signed in.
 */
package com.ss.android.article.base.app;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.ugc.UgcInitializer;

/**
 * Tells the user-generated content module who is signed in.
 */
class UgcDependImpl implements UgcInitializer.UgcDepend {
    final AppBaseApplication application;

    UgcDependImpl(AppBaseApplication application) {
        this.application = application;
    }

    @Override
    public boolean isLogin() {
        return AccountManager2.getInstance().isLogin();
    }

    @Override
    public long getUserId() {
        return AccountManager2.getInstance().getUserId();
    }
}

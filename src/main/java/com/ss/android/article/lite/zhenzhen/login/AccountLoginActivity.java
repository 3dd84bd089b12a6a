package com.ss.android.article.lite.zhenzhen.login;

/**
 * The login screen under the older package's name: the same screen as
 * {@link com.ss.android.article.lite.zhenzhen.login2.AccountLoginActivity}.
 */
public class AccountLoginActivity extends com.ss.android.article.lite.zhenzhen.login2.AccountLoginActivity {
}

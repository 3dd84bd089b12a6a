package com.ss.android.account.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the sign-in screen, or makes its intent for a platform ("mobile", "weixin", "qzone_sns");
 * the account module puts it in the ServiceRouter.
 */
public interface LoginService {
    Intent createLoginIntent(Context context, String platform);

    /** Opens the sign-in screen. */
    void login(Context context);

    /** The app's one sign-in screen, told which platform was asked for. */
    class Impl implements LoginService {
        static final String LOGIN_ACTIVITY = "com.ss.android.article.lite.zhenzhen.login2.AccountLoginActivity";

        @Override
        public Intent createLoginIntent(Context context, String platform) {
            return new Intent().setClassName(context, LOGIN_ACTIVITY).putExtra("platform", platform);
        }

        @Override
        public void login(Context context) {
            Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}

/*
 * An account built from the app name, channel, WeChat app id and main activity class. It reports
 * the signed-in user's avatar URL, and null while nobody is logged in.
 */
package com.ss.android.article.lite.account;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.BaseAccount;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.AppInfo;

public class NewsAccount extends BaseAccount {
    public NewsAccount(AppInfo appInfo, String appName, String channel, String weChatAppId, Class<?> mainActivityClass) {
        super(appInfo, appName, channel, weChatAppId, mainActivityClass);
    }

    @Override
    public String getAvatarUrl() {
        return AccountManager2.getInstance().isLogin() ? UserInfoManager.getInstance().getUserInfo().getAvatar_url() : null;
    }
}

package com.ss.android.article.base.app;

import android.content.Context;

import com.ss.android.common.AppInfo;
import com.ss.android.newmedia.IAccount;

/**
 * The app's account as the framework uses it: which app it belongs to, its share ids and the
 * screen a signed-in user lands on.
 */
public abstract class BaseAccount implements IAccount {
    protected final AppInfo appInfo;
    protected final String appName;
    protected final String channel;
    protected final String weChatAppId;
    private final Class<?> mainActivityClass;
    protected Context context;

    public BaseAccount(AppInfo appInfo, String appName, String channel, String weChatAppId,
                       Class<?> mainActivityClass) {
        this.appInfo = appInfo;
        this.appName = appName;
        this.channel = channel;
        this.weChatAppId = weChatAppId;
        this.mainActivityClass = mainActivityClass;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }
}

/*
 * Application base that passes itself to the registered app hook, when there is one, and only then
 * runs the superclass startup.
 */
package com.bytedance.article.common.app;

import com.ss.android.common.app.AppHooks;

public abstract class BaseApplication extends com.ss.android.pay.PayApplication {
    @Override
    public void onCreate() {
        // Let the app hook run before super.onCreate()
        AppHooks.AppHook hook = AppHooks.getAppHook();
        if (hook != null) {
            hook.onAppCreate(this);
        }

        super.onCreate();
    }
}

package com.ss.android.common.app;

import android.app.Application;
import android.content.Context;

import com.ss.android.pay.PayApplication;

/**
 * Reaches the process's application from code that has no context at hand.
 */
public class AppContextHolder {

    public static PayApplication getInstance() {
        return PayApplication.getInst();
    }

    public static PayApplication getInst() {
        return PayApplication.getInst();
    }

    /** The running application, also when it is not the app's own application class (a test's, say). */
    public static Application getApplication() {
        Application app = PayApplication.getInst();
        return app != null ? app : currentApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

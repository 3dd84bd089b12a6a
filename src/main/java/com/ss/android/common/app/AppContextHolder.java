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

    public static Application getApplication() {
        return PayApplication.getInst();
    }

    public static Context getContext() {
        return PayApplication.getAppContext();
    }

    public static Context getAppContext() {
        return PayApplication.getAppContext();
    }
}

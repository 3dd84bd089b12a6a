package com.ss.android.pay;

import android.app.Application;
import android.content.Context;

import com.ss.android.common.AppContext;

/**
 * Root of the application classes; the application is the AppContext of the framework. Keeps
 * the process's application instance so that code without a context at hand (pay sessions,
 * network and monitor set-up) can reach it, and runs the set-up steps that subclasses fill in:
 * the depend adapters, the services, then the modules.
 */
public abstract class PayApplication extends Application implements AppContext {

    protected static PayApplication sApp;

    /** Whether the start-up set-up of the process has finished. */
    protected static boolean initDone;

    public static PayApplication getInst() {
        return sApp;
    }

    public static PayApplication getInstance() {
        return sApp;
    }

    public static Context getAppContext() {
        return sApp;
    }

    /** The app id (aid) of the running application. */
    public static int getAppId() {
        return sApp != null ? sApp.getAid() : 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDependAdapters();
        registerServices();
        initModules();
    }

    /** Loads the adapters of the modules the app depends on. */
    public void initDependAdapters() {
    }

    /** Registers the services the framework looks up. */
    protected void registerServices() {
    }

    /** Registers the app's modules. */
    protected void initModules() {
    }

    /** Set-up of a process that does not run the full app. */
    protected void initForNonMainApp() {
    }

    /** Set-up of the permission and dialog handling. */
    protected void initPermissionAndDialog() {
    }
}

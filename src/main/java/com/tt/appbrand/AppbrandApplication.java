/*
 * Base for the process's single mini-app runtime: getInst returns the instance from
 * AppbrandApplicationImpl, subclasses supply the JS execution and bridge, and this class keeps
 * state shared across pages and apis, namely the app info, install path, activity hooks, a
 * process-lifetime cache and the api handlers that want activity results.
 */
package com.tt.appbrand;

import android.os.Handler;
import android.os.Looper;

import com.tt.appbrand.msg.ApiHandler;
import com.tt.appbrandhost.AppInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running mini app of this process: its JS core, its app info and what the apis share.
 */
public abstract class AppbrandApplication {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Concurrent so apis on different threads can share it; being a ConcurrentHashMap, it rejects
     * null keys and values with a NullPointerException.
     */
    private final Map<String, Object> mMemoryCache = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so a handler can unregister while the list is being iterated; iteration sees
     * a snapshot. Adding a handler twice stores it twice, and one remove drops only the first
     * occurrence.
     */
    private final List<ApiHandler> mActivityResultApiHandlers = new CopyOnWriteArrayList<>();
    private AppInfo mAppInfo;
    private String mAppInstallPath;
    private IActivityLife mActivityLife;

    public static AppbrandApplication getInst() {
        return AppbrandApplicationImpl.getInst();
    }

    public abstract void onCreate();

    public abstract void execJsInCurrentThread(String script);

    public abstract void executeInJsThread(Runnable r);

    public abstract void executeScript(String script);

    public abstract IRuntime getRuntime();

    public abstract IJsBridge getV8JsBridge();

    public Handler getMainHandler() {
        return mMainHandler;
    }

    /**
     * Values kept for the life of the process only, such as the login session.
     */
    public Map<String, Object> getMemoryCache() {
        return mMemoryCache;
    }

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        mAppInfo = appInfo;
    }

    public String getAppInstallPath() {
        return mAppInstallPath;
    }

    public void setAppInstallPath(String appInstallPath) {
        mAppInstallPath = appInstallPath;
    }

    public IActivityLife getActivityLife() {
        return mActivityLife;
    }

    public void setActivityLife(IActivityLife activityLife) {
        mActivityLife = activityLife;
    }

    public void registerActivityResultApiHandler(ApiHandler handler) {
        mActivityResultApiHandlers.add(handler);
    }

    public void unregisterActivityResultApiHandler(ApiHandler handler) {
        mActivityResultApiHandlers.remove(handler);
    }

    /**
     * Returns the live list itself, so callers see later registrations and can change it.
     */
    public List<ApiHandler> getActivityResultApiHandler() {
        return mActivityResultApiHandlers;
    }
}

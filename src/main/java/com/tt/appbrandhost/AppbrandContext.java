/*
 * Process-wide singleton with the host's state for a mini app process: the application, the
 * activity in front, the registered native packages, title menu items and the extension api
 * creator. Setters store references and getters return the same ones, including the live lists.
 * mainHandler is the shared way to post work to the main thread; WebBridge uses it. onCreate
 * starts the mini app runtime.
 */
package com.tt.appbrandhost;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrandhost.titlemenu.ITitleMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's side of a mini app process: the application, the activity in front, the native
 * packages and the extension api creator the host registers.
 */
public class AppbrandContext {
    /**
     * Bound to the main looper when the class loads, so anything posted through it runs on the UI
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created eagerly on class load; the private constructor keeps it the only instance.
     */
    private static final AppbrandContext sInst = new AppbrandContext();

    private Application mApplication;
    /**
     * Null until the host sets it; isGame then returns false.
     */
    private Activity mCurrentActivity;
    private ExtenApiHandlerCreatror mExtensionApiCreator;
    /**
     * Kept in registration order; duplicates are kept, nulls are dropped by
     * registerAppbrandPackage.
     */
    private final List<AppbrandPackage> mPackages = new ArrayList<>();
    private final List<ITitleMenuItem> mTitleMenuItems = new ArrayList<>();

    private AppbrandContext() {
    }

    public static AppbrandContext getInst() {
        return sInst;
    }

    public Application getApplicationContext() {
        return mApplication;
    }

    public void setApplicationContext(Application application) {
        mApplication = application;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    /**
     * A mini game runs in AppbrandHostGameBase.
     */
    public boolean isGame() {
        // instanceof is false for null, so with no activity this is not a game.
        return mCurrentActivity instanceof AppbrandHostGameBase;
    }

    public void registerAppbrandPackage(AppbrandPackage appbrandPackage) {
        if (appbrandPackage != null) {
            mPackages.add(appbrandPackage);
        }
    }

    /**
     * Returns the stored list itself, so changes made by a caller change the registry.
     */
    public List<AppbrandPackage> getAppbrandPackage() {
        return mPackages;
    }

    public ExtenApiHandlerCreatror getExtensionApiCreator() {
        return mExtensionApiCreator;
    }

    public void setExtensionApiCreator(ExtenApiHandlerCreatror creator) {
        mExtensionApiCreator = creator;
    }

    /**
     * The stored list itself; items added to it are what the registry holds.
     */
    public List<ITitleMenuItem> getTitleMenuItems() {
        return mTitleMenuItems;
    }

    /**
     * Starts the mini app runtime of this process.
     */
    public void onCreate() {
        // Hands start-up to AppbrandApplication's singleton.
        AppbrandApplication.getInst().onCreate();
    }
}

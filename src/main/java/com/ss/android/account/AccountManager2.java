/*
 * Keeps the signed-in account's id, session and profile basics in memory and mirrors them to the
 * "account" preferences file. The state is loaded lazily: every getter and state change first
 * calls ensureLoaded, which re-reads the file whenever the application context differs from the
 * one last loaded from. A login message, a profile update, logout or invalidateSession change the
 * fields, save them, and then notify the exit hook and the ResultCallback listeners. The remaining
 * methods open the login or account screens by class name. The many same-purpose methods delegate
 * to one implementation each.
 */
package com.ss.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.account.model.PlatformItem;
import com.ss.android.common.app.AppHooks;
import com.ss.android.account.v2.AccountServiceProvider;
import com.ss.android.account.v2.api.AccountApi;
import com.ss.android.common.app.AppContextHolder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in account of the app: user id, session and profile basics, kept in the preferences
 * file "account". A login result (message 1001 carrying LoginResponse.UserData) signs in, logout and
 * invalidateSession sign out; every change is told to the ResultCallback listeners.
 */
public class AccountManager2 {
    /**
     * Base of the endpoint strings here. AccountSessionManager also builds its follow and unfollow
     * URLs on it.
     */
    public static final String API_HOST = "https://api.service.example";
    public static final String UPLOAD_IMAGE_URL = API_HOST + "/2/user/upload_image/";
    public static final String ITEM_ACTION_URL = API_HOST + "/2/data/item_action/";
    public static final String LOGOUT_URL = API_HOST + "/passport/user/logout/";
    public static AccountConfig loginConfig = AccountConfig.getInstance();
    /** The screens this manager opens, by name: the account module does not depend on them. */
    static final String LOGIN_ACTIVITY = "com.ss.android.article.lite.zhenzhen.login2.AccountLoginActivity";
    static final String ACCOUNT_EDIT_ACTIVITY = "com.ss.android.article.base.feature.user.account.view.AccountEditActivity";

    /**
     * Always holds an AccountManager, the subclass, so the cast in AccountManager.getInstance
     * succeeds and both class names return the same object.
     */
    private static AccountManager2 sInstance;

    /**
     * Copy-on-write lets a callback add or remove listeners while notifyListeners is iterating,
     * without a ConcurrentModificationException.
     */
    private final List<ResultCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * Final and handed out by reference from getMobilePlatform, so callers holding it see later
     * logins and clears in place.
     */
    private final PlatformItem mobilePlatform = new PlatformItem("mobile");
    private boolean loaded;
    /**
     * Compared by identity in ensureLoaded. Null until the first load, so the first call that
     * finds a context always loads.
     */
    private Context loadedFrom;
    private boolean login;
    private long userId;
    private String sessionKey;
    private String userName;
    private String screenName;
    private String avatarUrl;
    private String description;
    private int gender;
    private long mediaId;
    private boolean verified;

    /** The one manager; also makes sure the account services are in the ServiceRouter. */
    public static synchronized AccountManager2 getInstance() {
        // Runs on every call, not only the first, and before the instance check.
        AccountServiceProvider.register();
        if (sInstance == null) {
            sInstance = new AccountManager();
        }
        return sInstance;
    }

    protected AccountManager2() {
    }

    public static AccountManager2 inst() {
        return getInstance();
    }

    /** The state is the running application's: it is (re)read when the application changes. */
    private void ensureLoaded() {
        Context context = AppContextHolder.getContext();
        // With no context yet, nothing is read and the fields keep their defaults (false, 0,
        // null), so getters report signed out.
        if (context != null && context.getApplicationContext() != loadedFrom) {
            initSettings(context);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * Each key here must match the one saveSettings writes. An absent key gives the default shown,
     * so a fresh install reads as signed out with user id 0.
     */
    public void initSettings(Context context) {
        SharedPreferences sp = prefs(context);
        loaded = true;
        loadedFrom = context.getApplicationContext();
        login = sp.getBoolean("is_login", false);
        userId = sp.getLong("user_id", 0);
        sessionKey = sp.getString("session_key", null);
        userName = sp.getString("user_name", null);
        screenName = sp.getString("screen_name", null);
        avatarUrl = sp.getString("avatar_url", null);
        description = sp.getString("description", null);
        gender = sp.getInt("gender", 0);
        mediaId = sp.getLong("media_id", 0);
        verified = sp.getBoolean("verified", false);
        mobilePlatform.mLogin = sp.getBoolean("mobile_bound", false);
        mobilePlatform.mNickname = sp.getString("mobile", null);
    }

    public void saveSettings(Context context) {
        // apply() writes asynchronously. The in-memory fields are already current, so readers in
        // this process see the change at once.
        prefs(context).edit()
                .putBoolean("is_login", login)
                .putLong("user_id", userId)
                .putString("session_key", sessionKey)
                .putString("user_name", userName)
                .putString("screen_name", screenName)
                .putString("avatar_url", avatarUrl)
                .putString("description", description)
                .putInt("gender", gender)
                .putLong("media_id", mediaId)
                .putBoolean("verified", verified)
                .putBoolean("mobile_bound", mobilePlatform.mLogin)
                .putString("mobile", mobilePlatform.mNickname)
                .apply();
    }

    private void save() {
        // Without a context the change stays in memory only and is lost when the process ends.
        if (AppContextHolder.getContext() != null) {
            saveSettings(AppContextHolder.getContext());
        }
    }

    /**
     * Message 1001 with a LoginResponse.UserData signs that user in and tells the listeners
     * (true, 0); any other message reports a failed login (false, what).
     */
    public void onLoginResult(Message msg) {
        ensureLoaded();
        // Any other message leaves every field unchanged and passes msg.what to the listeners as
        // the error code. Description, gender, media id and verified are not taken from the login
        // data and keep their earlier values.
        if (msg.what == 1001 && msg.obj instanceof LoginResponse.UserData) {
            LoginResponse.UserData data = (LoginResponse.UserData) msg.obj;
            login = true;
            userId = data.userId;
            sessionKey = data.sessionKey;
            userName = data.name;
            // Falls back to the account name when the server sends no screen name.
            screenName = data.screenName != null ? data.screenName : data.name;
            avatarUrl = data.avatarUrl;
            // A mobile of null or "" counts as not bound. For example, "" sets mLogin false while
            // still storing "" as the nickname.
            mobilePlatform.mLogin = data.mobile != null && data.mobile.length() > 0;
            mobilePlatform.mNickname = data.mobile;
            save();
            // Listeners run after save, so anything they read through the getters reflects the new
            // login.
            notifyListeners(true, 0);
        } else {
            notifyListeners(false, msg.what);
        }
    }

    /** Updates the profile basics after an edit on the server. */
    public void updateUserInfo(String name, String avatar, String desc, int sex) {
        ensureLoaded();
        // A null argument keeps the current value. A new name replaces both userName and
        // screenName.
        if (name != null) {
            userName = name;
            screenName = name;
        }
        if (avatar != null) {
            avatarUrl = avatar;
        }
        if (desc != null) {
            description = desc;
        }
        // A negative sex, for example -1, keeps the stored gender, so callers can change other
        // fields without touching it.
        if (sex >= 0) {
            gender = sex;
        }
        save();
    }

    public void logout() {
        ensureLoaded();
        // The server is asked to end the session only when signed in. The local state is cleared
        // either way.
        if (login) {
            new AccountApi(AppContextHolder.getContext()).logout();
        }
        clear();
    }

    /**
     * Clears local state without a server call.
     */
    public void invalidateSession() {
        ensureLoaded();
        clear();
    }

    private void clear() {
        // Captured before the reset so listeners are told only when a signed-in user was actually
        // signed out. They receive (true, 0), the same as a login, so they must read isLogin to
        // tell the two apart.
        boolean wasLogin = login;
        login = false;
        userId = 0;
        sessionKey = null;
        userName = null;
        screenName = null;
        avatarUrl = null;
        description = null;
        gender = 0;
        mediaId = 0;
        verified = false;
        mobilePlatform.mLogin = false;
        mobilePlatform.mNickname = null;
        save();
        if (wasLogin) {
            notifyListeners(true, 0);
        }
    }

    private void notifyListeners(boolean success, int code) {
        // The app data hears of every change of the login state (AppHooks' account hook).
        if (success && AppHooks.getExitHook() != null) {
            AppHooks.getExitHook().onLoginStateChanged(login);
        }
        for (ResultCallback callback : listeners) {
            callback.onResult(success, code);
        }
    }

    public void addAccountListener(ResultCallback callback) {
        // Null and duplicate callbacks are ignored, so each listener is told once per change.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void removeAccountListener(ResultCallback callback) {
        listeners.remove(callback);
    }

    /**
     * This and the following add/remove pairs all use the single listener list.
     */
    public void addCallback(ResultCallback callback) {
        addAccountListener(callback);
    }

    public void removeCallback(ResultCallback callback) {
        removeAccountListener(callback);
    }

    public void addListener(ResultCallback callback) {
        addAccountListener(callback);
    }

    public void removeListener(ResultCallback callback) {
        removeAccountListener(callback);
    }

    public void addResultCallback(ResultCallback callback) {
        addAccountListener(callback);
    }

    public void removeResultCallback(ResultCallback callback) {
        removeAccountListener(callback);
    }

    public boolean isLogin() {
        ensureLoaded();
        return login;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isAccountReady() {
        ensureLoaded();
        // True only once initSettings has run, which needs a context to exist.
        return loaded;
    }

    public long getUserId() {
        ensureLoaded();
        return userId;
    }

    public long getCurrentUserId() {
        return getUserId();
    }

    public String getSessionKey() {
        ensureLoaded();
        return sessionKey;
    }

    public String getUserName() {
        ensureLoaded();
        return userName;
    }

    public String getScreenName() {
        ensureLoaded();
        return screenName;
    }

    public String getAvatarUrl() {
        ensureLoaded();
        return avatarUrl;
    }

    public String getDescription() {
        ensureLoaded();
        return description;
    }

    public int getGender() {
        ensureLoaded();
        return gender;
    }

    public long getMediaId() {
        ensureLoaded();
        return mediaId;
    }

    public boolean isVerified() {
        ensureLoaded();
        return verified;
    }

    /** The phone number platform; mLogin tells whether a verified number is bound. */
    public PlatformItem getMobilePlatform() {
        ensureLoaded();
        return mobilePlatform;
    }

    public PlatformItem getUserInfo() {
        return getMobilePlatform();
    }

    public PlatformItem getCurrentAccount() {
        return getMobilePlatform();
    }

    /** Bound platforms: only the phone number signs in here. */
    public boolean isBound(String platform) {
        // A null or any other platform name gives false. The phone platform answers true only
        // while a number is bound.
        return mobilePlatform.mName.equals(platform) && getMobilePlatform().mLogin;
    }

    /** The bound share platforms (third-party accounts): none, as sign-in is by phone only. */
    public List<PlatformItem> getPlatforms() {
        return Collections.emptyList();
    }

    public List<PlatformItem> getPlatformItems() {
        return getPlatforms();
    }

    /** Third-party single sign-on is not part of this app's sign-in: there is no page to open. */
    public Intent getSsoAuthIntent(Activity activity, int ssoAuth) {
        // Always null, so callers must handle a missing intent.
        return null;
    }

    public void openAccountCenter() {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            Intent intent = new Intent().setClassName(context, ACCOUNT_EDIT_ACTIVITY);
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void login(Activity activity) {
        login(activity, null);
    }

    public void login(Activity activity, Bundle extras) {
        // Started from the given activity, so no new-task flag is needed. A null bundle adds no
        // extras.
        Intent intent = new Intent().setClassName(activity, LOGIN_ACTIVITY);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /**
     * This and the next two methods open the same login screen as login(activity, extras).
     */
    public void gotoLogin(Activity activity, Bundle extras) {
        login(activity, extras);
    }

    public void startLogin(Activity activity, Bundle extras) {
        login(activity, extras);
    }

    public void showLoginDialog(Activity activity, Bundle extras) {
        login(activity, extras);
    }

    public void showLogin(Activity activity) {
        login(activity, null);
    }
}

/*
 * Holds the signed-in user's profile in memory, saved as JSON next to several one-time flags in a
 * single preferences file, and keeps it in step with the server and the account's login state.
 * Construction reloads the saved user and temp user and registers with AccountManager2, whose
 * login changes arrive in onResult. A change to logged out wipes the stored data and opens the
 * splash screen, unless a login or splash screen is current. Server calls (fetch, upload, school
 * save) go through ZhenZhenAPiService and finish in separate callback classes, which update this
 * object's package-private fields and notify its listeners.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.ListenerContainer;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.activity.SplashActivity;
import com.ss.android.article.lite.zhenzhen.data.AddSchoolResult;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.phoneVerify.AccountLoginActivity;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.Singleton;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class UserInfoManager implements ResultCallback, UserInfoSource {
    /**
     * Holder whose create() builds this class; getInstance returns holder.get().
     */
    private static Singleton<UserInfoManager> holder = new UserInfoManagerHolder();

    /**
     * Current user, shared with UserInfoFetchCallback, which replaces it when a fetch returns a
     * changed user; the constructor falls back to an empty UserInfo when nothing is stored.
     */
    UserInfo userInfo;

    private static final String USER_INFO_UPLOADED = "user_info_uploaded";
    /**
     * Used as the preferences file name for every read and write in this class, not as a key.
     */
    private static final String HAS_UPLOAD_CONTACTS = "has_upload_contacts";

    private boolean userInfoUploaded = false;

    private static final String USER_INFO = "user_info";

    private static final String THIRD_PARTY_LOGIN = "third_party_login";
    ListenerContainer<UserInfoCallback> listeners = new ListenerContainer<>();
    /**
     * Set before a fetch is enqueued and cleared by every UserInfoFetchCallback outcome; while it
     * is true, fetchUserInfo returns at once.
     */
    boolean fetchingUserInfo = false;
    /**
     * Time in milliseconds of the last successful fetch; 0 means none yet, so the first unforced
     * fetch always goes out.
     */
    long lastUserInfoFetchTime = 0;

    private static final String USER_INFO_TEMP = "user_info_temp";
    private UserInfo tempUserInfo;
    private static final String EVER_SET_NAME = "ever_set_name";
    private static final String EVER_SET_GENDER = "ever_set_gender";
    private static final String EVER_SET_CLASS = "ever_set_class";

    private static final String LAST_SHOW_PHONE_VERIFY_TIME = "last_time_show_phone_verify";

    /**
     * Last login state seen, so that onResult acts only on a change.
     */
    private boolean loggedIn = false;
    public interface SchoolSaveCallback {
        void onSchoolSaved(AddSchoolResult addSchoolResult);
        void onSchoolSaveError(String message);
    }

    /**
     * Reads the saved JSON for the user and the temp user. A missing or empty user entry yields an
     * empty UserInfo, while a missing temp entry leaves tempUserInfo null until getTempUserInfo
     * creates one.
     */
    public UserInfoManager() {
        String str = PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).getString(
                USER_INFO, null);
        if (!TextUtils.isEmpty(str)) {
            userInfo = GsonProvider.getGson().fromJson(str, UserInfo.class);
        }
        if (userInfo == null) {
            userInfo = new UserInfo();
        }

        str = PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).getString(
                USER_INFO_TEMP, null);
        if (!TextUtils.isEmpty(str)) {
            tempUserInfo = GsonProvider.getGson().fromJson(str, UserInfo.class);
        }

        userInfoUploaded = PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).getBoolean(
                USER_INFO_UPLOADED, userInfoUploaded);
        loggedIn = AccountManager2.getInstance().isLogin();
        AccountManager2.getInstance().addAccountListener(this);
    }

    public static UserInfoManager getInstance(){
        return holder.get();
    }

    //账号登录状态变化：登出时清空本地用户数据
    @Override
    public void onResult(boolean loggedIn, int result){
        // Both parameters are ignored; the state is reread from AccountManager2, and only a change
        // from logged in to logged out triggers the wipe and the login prompt.
        if(AccountManager2.getInstance().isLogin()){
            if(!this.loggedIn){
              this.loggedIn = true;
            }
        }else{
            if(this.loggedIn){
                this.loggedIn = false;
                clearUserData();
                promptLoginIfNeeded();
            }
        }
    }
    private void promptLoginIfNeeded(){
        // No prompt is shown when there is no current activity or when one of the two login
        // screens or the splash screen is current; otherwise the splash screen is opened with the
        // application context.
        if(AppContext.getInstance().getCurrentActivity() == null || AppContext.getInstance().getCurrentActivity() instanceof AccountLoginActivity || AppContext.getInstance().getCurrentActivity() instanceof
                com.ss.android.article.lite.zhenzhen.login2.AccountLoginActivity){
            return;
        }
        if(AppContext.getInstance().getCurrentActivity() instanceof SplashActivity){
            return;
        }
        AppNavigator.getInstance().openSplash(AppContextHolder.getContext());
    }
    /**
     *
     * 清空本地的所有的数据
     */
    private void clearUserData(){
        // The whole preferences file is cleared after the empty temp user is written, which also
        // drops the uploaded, third-party, ever-set and phone-verify entries; the empty user is
        // saved after the clear so that it survives it.
        tempUserInfo = new UserInfo();
        saveTempUserInfo(tempUserInfo);
        IMManager.getInstance().logout();
        PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).edit().clear().commit();
        userInfo = new UserInfo();
        saveUserInfo();
    }
    /**
     * Adds or updates one school record on the server, and returns without calling the callback
     * when not logged in. The callback is held weakly, so a caller collected in the meantime gets
     * no result.
     */
    public void saveSchoolInfo(SchoolnfoBean schoolnfoBean, SchoolSaveCallback callback){
         if(!AccountManager2.getInstance().isLogin()){
             return;
         }
         WeakReference<SchoolSaveCallback> weakcallback = new WeakReference(callback);

        final Map<String, Object> map = new HashMap();
        map.put("school_id", schoolnfoBean.getSchool_id());
        map.put("edu_stage", schoolnfoBean.getEdu_stage());

        // Optional fields are sent only when positive or non-null, so a value of 0 leaves college,
        // enrollment year or class out of the request.
        if(schoolnfoBean.getCollege_id() > 0){
            map.put("college_id", schoolnfoBean.getCollege_id());
        }
        if(schoolnfoBean.getEnroll_year() > 0){
            map.put("enroll_year", schoolnfoBean.getEnroll_year());
        }
        if (schoolnfoBean.getClass_num() > 0) {
            map.put("class_num", schoolnfoBean.getClass_num());
        }

        if (schoolnfoBean.getSchool() != null) {
            map.put("school", schoolnfoBean.getSchool());
        }

        // A positive id means the record already exists, so the id is sent and the modify endpoint
        // is used; otherwise the add endpoint assigns an id, which AddSchoolCallback writes back
        // into the bean.
        if (schoolnfoBean.getId() > 0) {
            map.put("id", schoolnfoBean.getId());
            ZhenZhenAPiService.getZhenzhenApi().modifySchoolInfo(map).enqueue(new ModifySchoolCallback(this, weakcallback, schoolnfoBean));
        } else {
            ZhenZhenAPiService.getZhenzhenApi().addSchoolInfo(map).enqueue(new AddSchoolCallback(this, schoolnfoBean, weakcallback));
        }
    }

    /**
     * Null is ignored; otherwise the given user replaces the in-memory temp user and is saved as
     * JSON with apply.
     */
    public void saveTempUserInfo(UserInfo userInfo){
        if (userInfo == null) {
            return;
        }
        this.tempUserInfo = userInfo;
        String str = GsonProvider.getGson().toJson(this.tempUserInfo);
        PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).edit().putString(USER_INFO_TEMP, str).apply();
    }

    @Override
    public void reset() {
        loggedIn = false;
        AccountManager2.getInstance().logout();
        clearUserData();
        promptLoginIfNeeded();
    }

    public void addListener(UserInfoCallback callback){
        if(callback != null){
            listeners.add(callback);
        }
    }

    /**
     * Without forceupdate, a fetch within 600000 ms (ten minutes) of the last successful one is
     * skipped; e.g. a call 5 minutes later returns at once, while one 11 minutes later proceeds.
     * Forced or not, a fetch already in flight is never started twice.
     */
    public void fetchUserInfo(boolean forceupdate){
        if (!forceupdate) {
            if (System.currentTimeMillis() - this.lastUserInfoFetchTime < 600000) {
                return;
            }
        }
        if (this.fetchingUserInfo) {
            return;
        }
        this.fetchingUserInfo = true;
        ZhenZhenAPiService.getZhenzhenApi()
                .getUserInfo()
                .enqueue(new UserInfoFetchCallback(this));
    }

    @Override
    @NonNull
    public UserInfo getCurrentUser() {
        // Declared non-null; the aliases below all return this same object.
        return userInfo;
    }

    public UserInfo getUserInfo() {
        return getCurrentUser();
    }

    public UserInfo getCurrentUserInfo() {
        return getCurrentUser();
    }

    public UserInfo getCurrentAccount() {
        return getCurrentUser();
    }

    public UserInfo getUser() {
        return getCurrentUser();
    }

    public void addCallback(UserInfoCallback callback) {
        addListener(callback);
    }

    public void removeCallback(UserInfoCallback callback) {
        removeListener(callback);
    }

    /** Logs the account out and clears the local user data; see reset(). */
    public void logout() {
        reset();
    }

    /**
     * Marks the profile as uploaded and saves that flag on every call, then replaces and saves the
     * user only when the new object differs; listeners are not notified here.
     */
    public void updateUserInfo(UserInfo userInfo) {
        this.userInfoUploaded = true;
        PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).edit()
                .putBoolean(USER_INFO_UPLOADED, this.userInfoUploaded).apply();
        if (userInfo != this.userInfo && !getCurrentUser().equals(userInfo)) {
            this.userInfo = userInfo;
            saveUserInfo();
        }
    }

    public void removeListener(UserInfoCallback callbck){
        if(callbck != null){
            listeners.remove(callbck);
        }
    }

    /**
     * 用户中心操作
     *
     */
    public void openAccountCenter() {
        AccountManager2.getInstance().openAccountCenter();
    }

    /**
     * This flag and the ever-set flags below are only ever set to true by this class; the
     * preferences clear in clearUserData is what resets them.
     */
    public boolean isThirdPartyLogin() {
        return PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS)
                .getBoolean(THIRD_PARTY_LOGIN, false);
    }

    public void setThirdPartyLogin() {
        PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).edit()
                .putBoolean(THIRD_PARTY_LOGIN, true).apply();
    }

    /**
     * Writes the current user as JSON with apply, so the disk write happens asynchronously; a null
     * user is not written.
     */
    public void saveUserInfo() {
        if (userInfo != null) {
            String str = GsonProvider.getGson().toJson(userInfo);
            PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).edit()
                    .putString(USER_INFO, str).apply();
        }
    }

    @NonNull
    public UserInfo getTempUserInfo() {
        // Creates an empty temp user on first need but does not save it.
        if (tempUserInfo == null) {
            tempUserInfo = new UserInfo();
        }
        return tempUserInfo;
    }

    /**
     * Pushes the current user to every listener without touching storage or the server.
     */
    public void notifyListeners() {
        if (userInfo != null) {
            for (UserInfoCallback userInfoCallback : listeners) {
                userInfoCallback.onUserInfoLoaded(userInfo);
            }
        }
    }
    /**
     * Sends the editable profile fields of the current user to the server after saving them
     * locally, and does nothing when not logged in. UserInfoModifyCallback ignores the response,
     * so the local copy is never reconciled with the server here.
     */
    public void uploadUserInfo() {
        if (!AccountManager2.getInstance().isLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        UserInfo userInfo = getInstance().getCurrentUser();

        if (userInfo.getUsername() != null) {
            map.put("name", userInfo.getUsername());    //用户名
        }
        map.put("sex", userInfo.getSex());  //性别
        if (userInfo.getAvatar_url() != null) { //用户头像
            map.put("avatar_url", userInfo.getAvatar_url());
        }
        map.put("love_status", userInfo.love_status);
        map.put("back_img_url", userInfo.back_img_url);
        // The birthdate is sent only when positive, widened to long.
        if (userInfo.birthdate > 0) {
            map.put("birthdate", (long) userInfo.birthdate);
        }
        map.put("hometown", userInfo.getHometown());
        map.put("desc", userInfo.getDesc());

        saveUserInfo();
        ZhenZhenAPiService.getZhenzhenApi()
                .modifyUserInfo(map)
                .enqueue(new UserInfoModifyCallback(this));
    }

    public boolean isEverSetName() {
        return PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS)
                .getBoolean(EVER_SET_NAME, false);
    }

    public void setEverSetName() {
        PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).edit()
                .putBoolean(EVER_SET_NAME, true).apply();
    }

    public boolean isEverSetGender() {
        return PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS)
                .getBoolean(EVER_SET_GENDER, false);
    }

    public void setEverSetGender() {
        PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).edit()
                .putBoolean(EVER_SET_GENDER, true).apply();
    }

    public boolean isEverSetClass() {
        return PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS)
                .getBoolean(EVER_SET_CLASS, false);
    }

    public void setEverSetClass() {
        PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).edit()
                .putBoolean(EVER_SET_CLASS, true).apply();
    }

    /**
     * True when more than the configured interval, given in seconds and converted here to
     * milliseconds, has passed since recordPhoneVerifyShown, or when the clock has moved
     * backwards. For example, an interval of 86400 s is 86400000 ms; with no recorded time the
     * stored 0 makes the elapsed time the whole epoch time.
     */
    public boolean shouldShowPhoneVerify() {
        long lastShownTime = PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).
                getLong(LAST_SHOW_PHONE_VERIFY_TIME, 0L);
        long curTime = System.currentTimeMillis();
        return curTime - lastShownTime > AppContext.getInstance().getAppSettings()
                .getRequestPhoneVerificationInterval() * 1000L || curTime - lastShownTime < 0L;
    }

    /**
     * Stores the current time as the reference point for shouldShowPhoneVerify.
     */
    public void recordPhoneVerifyShown() {
        PrefsHelper.getInstance().getPrefs(HAS_UPLOAD_CONTACTS).edit()
                .putLong(LAST_SHOW_PHONE_VERIFY_TIME, System.currentTimeMillis()).apply();
    }
}

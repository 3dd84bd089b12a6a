/*
 * Runs the account edit screen's data. onBundleReady copies the signed-in user's profile into the
 * cached UserModel and starts an audit request. refreshViews and refreshExtraViews push that model
 * to the view. Setters hold the inputs. submit sends name, description and avatar through
 * updateUser, and updateExtraInfo sends gender, birthday and area through updateExtra. Both set
 * the shared isSubmitting flag before enqueueing and do nothing while it is set, so only one
 * request runs at a time. updateUserIdentityStatus writes stored values back to the model, the
 * app's user record and AccountManager2.
 */
package com.ss.android.article.base.feature.user.account.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.UserAuditModel;
import com.ss.android.account.mvp.AbsPresenter;
import com.ss.android.article.base.feature.user.account.view.AccountEditView;
import com.ss.android.article.base.feature.user.location.model.LocationResult;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the account edit screen. Name, signature and avatar are held as inputs until
 * submit sends them together; gender, birthday and area are sent as soon as they are picked. The
 * shown values come from the signed-in user's profile and what the service answers.
 */
public class AccountEditPresenter extends AbsPresenter<AccountEditView> {

    /** The profile values the screen shows. */
    public static class UserModel {
        /**
         * Raw values as loaded. The getters below supply defaults for description and gender only.
         */
        private String name;
        private String avatarUrl;
        private String description;
        private String gender;
        private String birthday;
        private String area;

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        /**
         * A missing description reads as "", which refreshViews treats as a placeholder.
         */
        public String getDescription() {
            return description == null ? "" : description;
        }

        /**
         * With no gender loaded the view gets "0".
         */
        public String getGender() {
            return gender == null ? "0" : gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    /** Keeps the model the screen shows, read from the signed-in user's profile. */
    public static class ModelCache {
        private final UserModel model = new UserModel();

        public UserModel getCurrentModel() {
            return model;
        }
    }

    /**
     * Each presenter has its own cache, separate from the UserInfoManager singleton used elsewhere
     * in this class.
     */
    final ModelCache userInfoManager = new ModelCache();
    private final AccountEditApi api = RetrofitUtils.createService(AccountManager2.API_HOST, AccountEditApi.class);
    boolean isSubmitting;
    boolean isRefreshing;
    /**
     * An empty string means nothing has been picked yet, and updateExtraInfo leaves empty values
     * out of the request.
     */
    String inputBirthday = "";
    String inputGender = "";
    LocationResult inputLocation;
    private String inputUserName = "";
    private String inputDescription = "";
    private String avatarUri = "";
    private boolean viewFocus;

    public AccountEditPresenter(Context context) {
        super(context);
    }

    @Override
    public void onBundleReady(Bundle arguments, Bundle savedInstanceState) {
        // This requires a current user, because its fields are read without a check. The birthday
        // is not taken from this profile and stays null until setBirthday.
        UserInfo user = UserInfoManager.getInstance().getCurrentUser();
        UserModel model = userInfoManager.getCurrentModel();
        model.name = user.getUsername();
        model.avatarUrl = user.getAvatar_url();
        model.description = user.getDesc();
        // The numeric sex becomes text, so 1 becomes "1", the form getGender and the view use.
        model.gender = String.valueOf(user.getSex());
        model.area = user.getHometown();
        // The flag marks the audit request as pending, and the answer goes to
        // UserAuditRefreshCallback with this presenter.
        isRefreshing = true;
        api.getUserAudit().enqueue(new UserAuditRefreshCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is refilled on every resume, so model changes made while paused appear.
        refreshViews();
    }

    public UserModel getUserModel() {
        return userInfoManager.getCurrentModel();
    }

    /** 0: edits wait for submit; the screen never forces an immediate review. */
    public int getForceState() {
        return 0;
    }

    public void onAvatarClick() {
        if (hasView()) {
            getView().getAccountHelper().showPickerDialog();
        }
    }

    public void setAvatarUri(String uri) {
        // Null is stored as "", so submit's emptiness check leaves the avatar out.
        this.avatarUri = uri == null ? "" : uri;
    }

    public void setInputUserName(String name) {
        // Trimming means "  Ann " is stored as "Ann", and a name of only spaces becomes "", which
        // submit does not send.
        this.inputUserName = name == null ? "" : name.trim();
    }

    public String getInputDescription() {
        return inputDescription;
    }

    public void setInputDescription(String description) {
        this.inputDescription = description == null ? "" : description.trim();
    }

    public String getInputGender() {
        return inputGender;
    }

    public void setInputGender(String gender) {
        this.inputGender = gender;
    }

    public String getInputBirthday() {
        return inputBirthday;
    }

    public void setInputBirthday(String birthday) {
        this.inputBirthday = birthday;
    }

    public void setSelectedLocation(LocationResult location) {
        this.inputLocation = location;
    }

    /** Sends the held name, signature and avatar; an empty name is not sent. */
    public void submit() {
        // Nothing is sent without a view, because the network check itself goes through the view.
        if (isSubmitting || !hasView() || !getView().checkNetworkAvailable()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(inputUserName)) {
            params.put("name", inputUserName);
        }
        if (!TextUtils.isEmpty(inputDescription)) {
            params.put("description", inputDescription);
        }
        if (!TextUtils.isEmpty(avatarUri)) {
            params.put("avatar_url", avatarUri);
        }
        // The flag is set before enqueueing, so a second tap, or a gender, birthday or area pick,
        // starts no request while this one is pending.
        isSubmitting = true;
        api.updateUser(params).enqueue(new UserAuditCallback(this));
    }

    /** Sends the picked gender, birthday or area at once. */
    public void updateExtraInfo() {
        if (isSubmitting || !hasView() || !getView().checkNetworkAvailable()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(inputGender)) {
            params.put("gender", inputGender);
        }
        if (!TextUtils.isEmpty(inputBirthday)) {
            params.put("birthday", inputBirthday);
        }
        if (inputLocation != null) {
            // The area is sent as the text of inputLocation.toString().
            params.put("area", inputLocation.toString());
        }
        isSubmitting = true;
        api.updateExtra(params).enqueue(new AccountExtraEditCallback(this));
    }

    /** Takes the stored name, avatar and description, for this screen and the whole app. */
    void updateUserIdentityStatus(UserAuditModel model) {
        if (model == null) {
            return;
        }
        // Copies the values to this screen's model first, then to the app's current user. That
        // user is saved only after all three setters, so the stored copy holds the new values.
        UserModel current = userInfoManager.getCurrentModel();
        current.name = model.getName();
        current.avatarUrl = model.getAvatarUrl();
        current.description = model.getDescription();
        UserInfo user = UserInfoManager.getInstance().getCurrentUser();
        user.setUsername(model.getName());
        user.setAvatar_url(model.getAvatarUrl());
        user.setDesc(model.getDescription());
        UserInfoManager.getInstance().saveUserInfo();
        AccountManager2.getInstance().updateUserInfo(model.getName(), model.getAvatarUrl(), model.getDescription(), -1);
    }

    void setViewFocus(boolean focus) {
        this.viewFocus = focus;
    }

    void refreshViews() {
        if (!hasView()) {
            return;
        }
        UserModel model = userInfoManager.getCurrentModel();
        AccountEditView view = getView();
        String avatar = model.getAvatarUrl();
        // An empty avatar URL shows the placeholder with a null Uri. Any other value is parsed
        // into a Uri.
        view.setAvatar(TextUtils.isEmpty(avatar), TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar), true);
        view.setUserName(TextUtils.isEmpty(model.getName()), model.getName(), true);
        view.setDescription(TextUtils.isEmpty(model.getDescription()), model.getDescription(), true);
        view.setSubmitVisibility(View.VISIBLE);
        // After each refresh every row is enabled but the submit button is disabled.
        view.setSubmitEnabled(false);
        refreshExtraViews();
    }

    void refreshExtraViews() {
        if (!hasView()) {
            return;
        }
        UserModel model = userInfoManager.getCurrentModel();
        // These three rows are never marked as placeholders, even when the birthday is still null.
        getView().setGender(false, model.getGender(), true);
        getView().setBirthday(false, model.getBirthday(), true);
        getView().setLocation(false, model.getArea(), true);
    }

    void showToast(int iconRes, String message) {
        DimensionUtils.displayToastWithIcon(getContext(), iconRes, message);
    }

    /** The held inputs are sent (or refused): they are dropped either way. */
    void onSubmitFinished() {
        // Once cleared, a later submit with no new edits sends an empty field map.
        inputUserName = "";
        inputDescription = "";
        avatarUri = "";
    }

    public void sendEvent(String label) {
        // Logs under the fixed "account_setting" event, while sendEventWithLabel lets the caller
        // name the event.
        EventLogger.onEvent(getContext(), "account_setting", label);
    }

    public void sendEventWithLabel(String event, String label) {
        EventLogger.onEvent(getContext(), event, label);
    }
}

/*
 * Runs a profile form where the user enters a name, a gender, an avatar and school details before
 * moving on to ZhenzhenMainActivity2. The working copy is the temporary UserInfo held by
 * UserInfoManager: it is read in the constructor and written back in onPause, and onResume binds
 * the school field to the first school entry and redraws every view. Input handlers change
 * userInfo directly and then call updateConfirmButton. Confirming validates the form and sends the
 * name to checkName; saveUserInfo posts the collected fields with modifyUserInfo, and enterAccount
 * opens the main screen. Avatar uploads report back as messages on the weak handler.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.account.AccountConfig;
import com.ss.android.account.avatar.AvatarPicker;
import com.ss.android.account.model.ImageModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.location.LocationHelper;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.im.IMDepend2;
import com.tt.appbrand.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoGuideStep1Activity extends BaseActivity implements WeakHandler.IHandler,
        AvatarPicker.AvatarSelectCallback {
    @BindView(com.ss.android.quanquan.R.id.mv)
    NightModeAsyncImageView mAvatar;
    @BindView(com.ss.android.im.R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(com.ss.android.quanquan.R.id.mt)
    TextView mBtnConfirmHead;
    @BindView(com.ss.android.quanquan.R.id.nc)
    CheckBox mChbFemale;
    @BindView(com.ss.android.quanquan.R.id.na)
    CheckBox mChbMale;
    @BindView(com.ss.android.quanquan.R.id.mz)
    EditText mEdtUsername;
    @BindView(com.ss.android.quanquan.R.id.n8)
    EditText mEducationClass;
    @BindView(com.ss.android.quanquan.R.id.n1)
    RelativeLayout mExtraInfoContainer;
    @BindView(com.ss.android.quanquan.R.id.n7)
    TextView mTitleClassNum;
    @BindView(com.ss.android.quanquan.R.id.n3)
    TextView mTitleDepartment;
    @BindView(com.ss.android.quanquan.R.id.n9)
    TextView mTxtClass;
    @BindView(com.ss.android.quanquan.R.id.n_)
    TextView mTxtClassHint;
    @BindView(com.ss.android.quanquan.R.id.n4)
    TextView mTxtDepartment;
    @BindView(com.ss.android.quanquan.R.id.n6)
    TextView mTxtEnrollYear;
    @BindView(com.ss.android.quanquan.R.id.nd)
    TextView mTxtFemale;
    @BindView(com.ss.android.quanquan.R.id.nb)
    TextView mTxtMale;
    @BindView(com.ss.android.quanquan.R.id.n0)
    TextView mTxtSchool;
    /**
     * Passed to the AvatarPicker, so upload results reach handleMsg through it; being weak, it
     * does not keep a finished activity alive.
     */
    final WeakHandler weakHandler = new WeakHandler(this);
    /**
     * Shared working copy from UserInfoManager; every handler edits this object in place, and
     * onPause saves it so the next instance's constructor reads the same data back.
     */
    UserInfo userInfo;
    /**
     * After onResume this is normally the same object as userInfo's first school entry, so
     * setClass_num in onClassChanged lands in the data saveUserInfo sends.
     */
    private SchoolnfoBean school;
    private AvatarPicker accountHelper;
    /**
     * Local URI of the last uploaded image; while set, updateAvatar shows it instead of the remote
     * avatar URL.
     */
    private Uri avatarUri = null;

    public UserInfoGuideStep1Activity() {
        // Loaded at construction, before onCreate, so onCreate can already test the saved
        // username.
        this.userInfo = UserInfoManager.getInstance().getTempUserInfo();
    }

    /**
     * The department row is shown only for edu stages 5 and 6 and hidden for any other value. An
     * empty college shows a fixed hint string in the ssxinzi3 color; a filled one shows the
     * college name in ssxinzi1.
     */
    private void updateDepartment(@NonNull SchoolnfoBean bean) {
        if (bean.getEdu_stage() != 6 && bean.getEdu_stage() != 5) {
            this.mTxtDepartment.setVisibility(View.GONE);
            this.mTitleDepartment.setVisibility(View.GONE);
            return;
        }
        this.mTxtDepartment.setVisibility(View.VISIBLE);
        this.mTitleDepartment.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(bean.getCollege())) {
            this.mTxtDepartment.setText("\u6dfb\u52a0\u5b66\u9662\u4fe1\u606f\uff08\u975e\u5fc5\u586b\u9879\uff09");
            this.mTxtDepartment.setTextColor(getResources().getColor(R.color.ssxinzi3));
            return;
        }
        this.mTxtDepartment.setText(bean.getCollege());
        this.mTxtDepartment.setTextColor(getResources().getColor(R.color.ssxinzi1));
    }

    private void reportChangePhotoCancel(boolean isThirdpartyLogin) {
        JSONObject json = new JSONObject();
        try {
            String key = "login_type";
            Object loginType = isThirdpartyLogin ? "third_party" : "phonenum";
            json.put(key, loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("change_photo_cancel", json);
    }

    private void reportClickStartBiu(boolean canSubmit, boolean onClickStartBtn) {
        JSONObject json = new JSONObject();
        try {
            String key = "click_status";
            String status = canSubmit ? "blue" : "grey";
            json.put(key, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("click_start_biu", json);
    }

    /**
     * isChange selects the event name, and bizId 10003 is reported as the album source while any
     * other id counts as a shot. handleMsg passes isChange as whether an avatar URL was already
     * set before this upload.
     */
    private void reportAvatarUpload(boolean isChange, boolean isLoginByThirdParty, int bizId) {
        JSONObject json = new JSONObject();
        try {
            String loginTypeKey = "login_type";
            Object loginType = isLoginByThirdParty ? "third_party" : "phonenum";
            json.put(loginTypeKey, loginType);
            String sourceKey = "photo_source";
            String source = bizId == 10003 ? "album" : "shoot";
            json.put(sourceKey, source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName;
        if (isChange) {
            eventName = "upload_account_photo";
        } else {
            eventName = "change_account_photo";
        }
        EventTracker.onEvent(eventName, json);
    }

    /**
     * Any year of zero or below counts as missing and gets the hint text; for example 2016 is
     * shown as "2016" in ssxinzi1.
     */
    private void updateEnrollYear(@NonNull SchoolnfoBean bean) {
        if (bean.getEnroll_year() <= 0) {
            this.mTxtEnrollYear.setText("\u6dfb\u52a0\u5165\u5b66\u65f6\u95f4\uff08\u975e\u5fc5\u586b\u9879\uff09");
            this.mTxtEnrollYear.setTextColor(getResources().getColor(R.color
                    .ssxinzi3));
            return;
        }
        this.mTxtEnrollYear.setText(bean.getEnroll_year() + "");
        this.mTxtEnrollYear.setTextColor(getResources().getColor(R.color.ssxinzi1));
    }

    /**
     * The class-number input and its labels appear only for edu stages 1, 2 and 4. A class number
     * of zero or less leaves the field blank rather than showing "0".
     */
    private void updateClassNum(@NonNull SchoolnfoBean bean) {
        if (bean.getEdu_stage() == 4 || bean.getEdu_stage() == 2 || bean.getEdu_stage() == 1) {
            this.mTitleClassNum.setVisibility(View.VISIBLE);
            this.mEducationClass.setVisibility(View.VISIBLE);
            this.mTxtClass.setVisibility(View.VISIBLE);
            this.mTxtClassHint.setVisibility(View.VISIBLE);
            if (bean.getClass_num() <= 0) {
                this.mEducationClass.setText("");
            } else {
                this.mEducationClass.setText(bean.getClass_num() + "");
            }
            EditText editText = this.mEducationClass;
            // Moves the cursor to the end of the text just set, so typing continues after the
            // existing digits.
            editText.setSelection(editText.getText().length());
            return;
        }
        this.mTitleClassNum.setVisibility(View.GONE);
        this.mEducationClass.setVisibility(View.GONE);
        this.mTxtClass.setVisibility(View.GONE);
        this.mTxtClassHint.setVisibility(View.GONE);
    }

    /**
     * The loading dialog opens here; SuggestionInfoCallback is constructed with this activity and
     * receives the response.
     */
    private void fetchUserSuggestionInfo() {
        showLoadingDialog();
        ZhenZhenAPiService.getZhenzhenApi().getUserSuggestionInfo().enqueue(new SuggestionInfoCallback(this));
    }

    /**
     * Back press and the back button both lead here, so leaving the screen always goes through
     * this confirmation. Only the positive button has a listener, ExitDialogClickListener.
     */
    private void showLogoutDialog() {
        JSONObject json = new JSONObject();
        try {
            json.put("position", "edit_info_page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("click_back", json);
        AlertDialogs.DialogBuilder builder = AccountConfig.getInstance().createAlertDialog(this);
        builder.setMessage("\u786e\u8ba4\u9000\u51fa\u767b\u5f55\u5417\uff1f");
        builder.setPositiveButton("\u786e\u5b9a", new ExitDialogClickListener(this));
        builder.setNegativeButton("\u53d6\u6d88", null);
        builder.create().show();
    }

    /**
     * Relies on school having been set by onResume; the extra-info rows are filled from it only
     * when userInfo reports non-empty school info.
     */
    final void updateAllViews() {
        updateAvatar();
        updateUsername();
        updateGender();
        updateSchoolName();
        if (this.userInfo.isSchoolInfoEmpty()) {
            this.mExtraInfoContainer.setVisibility(View.GONE);
        } else {
            this.mExtraInfoContainer.setVisibility(View.VISIBLE);
            updateDepartment(this.school);
            updateEnrollYear(this.school);
            updateClassNum(this.school);
        }
        updateConfirmButton();
    }

    /**
     * Both confirm buttons are enabled only when the trimmed name is non-empty, sex is 1 or 2, and
     * school exists and is not empty. For example, the name "  " with sex 1 fails, because its
     * trimmed length is 0.
     */
    private void updateConfirmButton() {
        if (TextUtils.getTrimmedLength(userInfo.getUsername()) > 0 && userInfo.getSex() >= 1 && userInfo
                .getSex() <= 2 && school != null && !school.isEmpty()) {
            this.mBtnConfirm.setEnabled(true);
            this.mBtnConfirmHead.setEnabled(true);
            return;
        }
        this.mBtnConfirm.setEnabled(false);
        this.mBtnConfirmHead.setEnabled(false);
    }

    private void updateGender() {
        // Setting one box fires that box's checked-change handler, which updates sex and calls
        // back into here.
        this.mChbMale.setChecked(this.userInfo.getSex() == 1);
        this.mChbFemale.setChecked(this.userInfo.getSex() == 2);
    }

    private void updateUsername() {
        this.mEdtUsername.setText(this.userInfo.getUsername());
    }

    /**
     * A null URL also goes down the isEmpty branch, so setUrl never receives null.
     */
    private void updateAvatar() {
        if (this.avatarUri != null) {
            this.mAvatar.setImageURI(this.avatarUri);
            return;
        }
        String url = this.userInfo.getAvatar_url();
        if (TextUtils.isEmpty(url)) {
            this.mAvatar.setUrl("");
        } else {
            this.mAvatar.setUrl(url);
        }
    }

    /**
     * Only the first school entry is shown, and only when it is not empty; otherwise a fixed hint
     * string in ssxinzi3 appears.
     */
    private void updateSchoolName() {
        StringBuilder schoolNameSb = new StringBuilder();
        if (this.userInfo.getSchool_list().size() > 0) {
            SchoolnfoBean nfoBean = this.userInfo.getSchool_list().get(0);
            if (!nfoBean.isEmpty()) {
                schoolNameSb.append(nfoBean.getSchool());
            }
        }
        if (schoolNameSb.length() == 0) {
            this.mTxtSchool.setText("\u6dfb\u52a0\u5b66\u6821\u4fe1\u606f");
            this.mTxtSchool.setTextColor(getResources().getColor(R.color.ssxinzi3));
            return;
        }
        this.mTxtSchool.setText(schoolNameSb.toString());
        this.mTxtSchool.setTextColor(getResources().getColor(R.color.ssxinzi1));
    }

    /**
     * The ever-set flag lives in UserInfoManager, so submit_name is logged only the first time
     * across instances of this screen; reportSubmitGender and reportSubmitClass follow the same
     * pattern.
     */
    final void reportSubmitName() {
        if (!UserInfoManager.getInstance().isEverSetName()) {
            UserInfoManager.getInstance().setEverSetName();
            EventTracker.onEvent("submit_name", (JSONObject) null);
        }
    }

    final void reportSubmitGender() {
        if (!UserInfoManager.getInstance().isEverSetGender()) {
            UserInfoManager.getInstance().setEverSetGender();
            EventTracker.onEvent("submit_gender", (JSONObject) null);
        }
    }

    private void reportSubmitClass() {
        if (!UserInfoManager.getInstance().isEverSetClass()) {
            UserInfoManager.getInstance().setEverSetClass();
            EventTracker.onEvent("submit_class", (JSONObject) null);
        }
    }

    /**
     * Turns LocationHelper off, then opens one of two chooser entry points depending on whether a
     * school is already selected.
     */
    final void chooseSchool() {
        EventTracker.onEvent("input_school_name", (JSONObject) null);
        LocationHelper.getInstance(this).setEnabled(false);
        if (this.school.isEmpty()) {
            AppNavigator.getInstance().openSchoolChooserInput0(this);
        } else {
            AppNavigator.getInstance().openSchoolChooserInput1(this);
        }
    }

    /**
     * Fields are sent only when present: name when non-null, birthdate when above zero (cut to a
     * long), and avatar_url when non-null. Sex is always sent, so an unset gender goes up as 0.
     * School fields come from the first entry only.
     */
    final void saveUserInfo() {
        Map<String, Object> params = new HashMap();
        UserInfo userInfo = this.userInfo;
        if (userInfo.getUsername() != null) {
            params.put("name", userInfo.getUsername());
        }
        if (userInfo.birthdate > 0.0d) {
            params.put("birthdate", Long.valueOf((long) userInfo.birthdate));
        }
        params.put("sex", Integer.valueOf(userInfo.getSex()));
        if (userInfo.getSchool_list() != null && userInfo.getSchool_list().size() > 0) {
            SchoolnfoBean nfo = userInfo.getSchool_list().get(0);
            params.put("school_id", nfo.getSchool_id());
            params.put("college_id", nfo.getCollege_id());
            params.put("class_num", Integer.valueOf(nfo.getClass_num()));
            params.put("edu_stage", Integer.valueOf(nfo.getEdu_stage()));
            params.put("enroll_year", Integer.valueOf(nfo.getEnroll_year()));
        }
        if (userInfo.getAvatar_url() != null) {
            params.put("avatar_url", userInfo.getAvatar_url());
        }
        ZhenZhenAPiService.getZhenzhenApi().modifyUserInfo(params).enqueue(new UploadTextCallback
                (this));
    }

    /**
     * Does nothing once the view is no longer valid. Otherwise it starts the main screen first,
     * then pushes userInfo into UserInfoManager and asks it to fetch again.
     */
    final void enterAccount() {
        if (isViewValid()) {
            EventTracker.onEvent("enter_account", (JSONObject) null);
            startMainActivity();
            UserInfoManager.getInstance().updateUserInfo(this.userInfo);
            UserInfoManager.getInstance().fetchUserInfo(true);
        }
    }

    /**
     * The clear flags and finish() keep this form from staying under the main screen in the back
     * stack.
     */
    private void startMainActivity() {
        Intent mainIntent = new Intent(this, ZhenzhenMainActivity2.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onCancel() {
        reportChangePhotoCancel(UserInfoManager.getInstance().isThirdPartyLogin());
    }

    /**
     * Without a network, nothing is reset and only an error toast appears. The IM logout notice is
     * sent only when both the IMDepend2 proxy and the IIMClient service were found.
     */
    protected void logout() {
        if (NetworkInfoUtils.isNetworkAvailable(this)) {
            EventLogger.logEvent(this, "xiangping", null);
            EventTracker.onEvent("click_login_out", (JSONObject) null);
            UserInfoManager.getInstance().reset();
            IMDepend2 imDepend = DependLocator.getOrCreateProxy(IMDepend2.class);
            IIMClient client = DependLocator.getService(IIMClient.class);
            if (!(imDepend == null || client == null)) {
                imDepend.imLogoutNotify();
            }
        } else {
            DimensionUtils.showToastResWithIcon(this, com.ss.android.im.R.drawable
                    .close_popup_textpage, com.ss.android.im.R.string.ss_error_no_connections);
        }
    }

    @Override
    public void onUploadStart() {
    }

    @OnClick
    void clickBack(View view) {
        showLogoutDialog();
    }

    /**
     * Built lazily on first use with the weak handler and this activity as the select callback;
     * the same instance serves onClickAvatar and onActivityResult.
     */
    public AvatarPicker getAccountHelper() {
        if (this.accountHelper == null) {
            this.accountHelper = new AvatarPicker(this, null, this.weakHandler, this);
        }
        return this.accountHelper;
    }

    /**
     * Reads the name from userInfo, which onUserNameChanged keeps in step with the text field. An
     * empty name shows a toast and sends no request.
     */
    public void checkUsername() {
        String userName = this.userInfo.getUsername();
        if (StringUtils.isEmpty(userName)) {
            Toast.makeText(this, com.ss.android.quanquan.R.string.username_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        ZhenZhenAPiService.getZhenzhenApi().checkName(userName).enqueue(new SubmitCallback(this));
    }

    @Override
    protected int getLayout() {
        return com.ss.android.quanquan.R.layout.activity_user_info_guide_step1;
    }

    @Override
    protected int getStatusBarStyle() {
        return 1;
    }

    @Override
    public void handleMsg(Message msg) {
        // Skips every message once the view is invalid, so a late upload result cannot touch
        // destroyed views.
        if (isViewValid()) {
            switch (msg.what) {
                // avatar uploaded
                case 1023:
                    if (msg.obj instanceof ImageModel) {
                        ImageModel imageModel = (ImageModel) msg.obj;
                        // Computed before setAvatar_url below, so it reports whether an avatar
                        // existed before this upload.
                        reportAvatarUpload(!TextUtils.isEmpty(this.userInfo.getAvatar_url()),
                                UserInfoManager.getInstance().isThirdPartyLogin(), msg.arg1);
                        this.avatarUri = imageModel.getLocalUri();
                        updateAvatar();
                        // Keeps the server URL in userInfo so saveUserInfo sends it, while the
                        // local URI above drives the display.
                        this.userInfo.setAvatar_url(imageModel.getUrlStr());
                        return;
                    }
                    return;
                // avatar upload failed
                case 1024:
                    DimensionUtils.showToastResWithIcon(this, com.ss.android.im.R.drawable
                            .close_popup_textpage, com.ss.android.im.R.string
                            .account_avatar_upload_fail);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on, whatever the requestCode, creating the picker if it does not
        // exist yet.
        getAccountHelper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        showLogoutDialog();
    }

    @OnTextChanged
    void onClassChanged(CharSequence changedText) {
        // submit_class is logged only while the stored class number is still 0 and the new text is
        // non-empty.
        if (school.getClass_num() == 0 && !TextUtils.isEmpty(changedText.toString())) {
            reportSubmitClass();
        }
        try {
            // Text that is not a number, including an emptied field, throws and is ignored, so the
            // old class number stays. For example, deleting "3" leaves class_num at 3.
            school.setClass_num(Integer.valueOf(changedText.toString()));
        } catch (Exception e) {
        }
    }

    @OnClick
    void onClickAvatar(View view) {
        getAccountHelper().showPickerDialog();
    }

    @OnClick
    void onClickDepartment(View view) {
        AppNavigator.getInstance().openSchoolChooserInput2(this);
    }

    @OnClick
    void onClickEnrollYear(View view) {
        AppNavigator.getInstance().openSchoolChooserInput3(this);
    }

    @OnClick
    void onClickFemale(View view) {
        // Setting the box fires onFemaleCheckboxChanged, which does the actual update; onClickMale
        // works the same way.
        this.mChbFemale.setChecked(true);
    }

    @OnClick
    void onClickMale(View view) {
        this.mChbMale.setChecked(true);
    }

    /**
     * Name and school are checked from the on-screen text, and gender from userInfo. Each missing
     * field adds a fixed label, with a separator between labels and a fixed suffix before the
     * toast, so the user sees all missing fields in one message.
     */
    @OnClick
    void onConfirm(View view) {
        boolean z = false;
        boolean canSubmit = false;
        StringBuilder builder = new StringBuilder();
        if (TextUtils.getTrimmedLength(this.mEdtUsername.getText()) == 0) {
            builder.append("\u59d3\u540d");
        }
        if (this.userInfo.getSex() == 0) {
            if (builder.length() > 0) {
                builder.append("\u3001");
            }
            builder.append("\u6027\u522b");
        }
        if (TextUtils.getTrimmedLength(this.mTxtSchool.getText()) == 0) {
            if (builder.length() > 0) {
                builder.append("\u3001");
            }
            builder.append("\u5b66\u6821");
        }
        if (builder.length() > 0) {
            ToastUtils.showToastText(this, builder.append("\u8fd8\u672a\u586b\u5199").toString());
        } else {
            canSubmit = true;
        }
        // Only records which button was tapped for the tracking call.
        if (view.getId() == com.ss.android.im.R.id.btn_confirm) {
            z = true;
        }
        reportClickStartBiu(canSubmit, z);
        if (canSubmit) {
            checkUsername();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Suggestions are fetched only when no name was saved, so a name the user already typed is
        // not overwritten.
        if (TextUtils.isEmpty(this.userInfo.getUsername())) {
            fetchUserSuggestionInfo();
        }
        EventTracker.onEvent("enter_info_page", (JSONObject) null);
    }

    @OnClick
    void onEditSchool(View view) {
        // From Android M on, location permission is checked at run time: if coarse location is
        // granted the chooser opens at once, and otherwise both coarse and fine are requested and
        // PermissionResultCallback takes over.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.getInstance().hasPermission(this, "android.permission" +
                    ".ACCESS_COARSE_LOCATION")) {
                chooseSchool();
                return;
            } else {
                PermissionManager.getInstance().requestPermissions(this, new String[]{"android" +
                        ".permission.ACCESS_COARSE_LOCATION", "android.permission" +
                        ".ACCESS_FINE_LOCATION"}, new PermissionResultCallback(this));
                return;
            }
        }
        chooseSchool();
    }

    @OnCheckedChanged
    void onFemaleCheckboxChanged(boolean checked) {
        // Unchecking clears sex only if it still says female. When male is picked, updateGender
        // unchecks this box and lands here with sex already 1, so the new value is kept.
        if (checked) {
            this.userInfo.setSex(2);
            reportSubmitGender();
        } else if (this.userInfo.getSex() == 2) {
            this.userInfo.setSex(0);
        }
        updateGender();
        updateAvatar();
        updateConfirmButton();
    }

    @OnCheckedChanged
    void onMaleCheckboxChanged(boolean checked) {
        if (checked) {
            this.userInfo.setSex(1);
            reportSubmitGender();
        } else if (this.userInfo.getSex() == 1) {
            this.userInfo.setSex(0);
        }
        updateGender();
        updateAvatar();
        updateConfirmButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the working copy so any later instance of this activity starts from the same data.
        UserInfoManager.getInstance().saveTempUserInfo(this.userInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ensures at least one school entry exists, creating an empty one and adding it to the
        // list when both are missing.
        if (this.school == null && this.userInfo.getSchool_list().size() == 0) {
            school = new SchoolnfoBean();
            this.userInfo.getSchool_list().add(this.school);
        }
        // A null first entry gets a fresh bean that is not put back into the list, so edits to it
        // do not reach saveUserInfo.
        if (this.userInfo.getSchool_list().get(0) == null) {
            school = new SchoolnfoBean();
        } else {
            school = this.userInfo.getSchool_list().get(0);
        }
        updateAllViews();
    }

    @OnTextChanged
    void onUserNameChanged(CharSequence changeText) {
        // submit_name is checked only on the change from an empty stored name to non-empty text.
        if (TextUtils.isEmpty(this.userInfo.getUsername()) && !TextUtils.isEmpty(changeText
                .toString())) {
            reportSubmitName();
        }
        this.userInfo.setUsername(changeText.toString());
        updateConfirmButton();
    }

    @Override
    protected boolean showSelfPermissionDialog() {
        return true;
    }
}

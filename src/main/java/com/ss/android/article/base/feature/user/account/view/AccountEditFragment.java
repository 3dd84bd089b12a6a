/*
 * Renders the account edit screen and relays user actions to AccountEditPresenter. The presenter
 * pushes each field through the set* methods as isHolder, value and isEnabled: the value is
 * normalized and shown, isHolder shows the row's hint and greys the text, isEnabled decides
 * whether the row takes clicks, and the shown value is copied into accountResult. Clicks go
 * through AccountEditClickListener into dialogs and pickers, avatar uploads report back as
 * weakHandler messages, and the location pick returns through onActivityResult. The submit
 * button's state decides in confirmExit whether leaving needs confirmation or hands accountResult
 * back to the activity.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.article.base.mvp.AbsMvpFragment;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.squareup.picasso.Picasso;
import com.ss.android.account.avatar.AvatarPicker;
import com.ss.android.account.model.ImageModel;
import com.ss.android.account.utils.BirthdayUtils;
import com.ss.android.account.utils.DoClickListener;
import com.ss.android.article.base.app.AppData;
import com.ss.android.article.base.feature.user.account.model.AccountResult;
import com.ss.android.article.base.feature.user.account.presenter.AccountEditPresenter;
import com.ss.android.article.base.feature.user.location.model.LocationResult;
import com.ss.android.article.base.ui.InputUserInfoDialog;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.mine.R;
import com.ss.android.theme.NightMode;

import java.util.Calendar;

/**
 * 账号资料编辑Fragment
 */

public class AccountEditFragment extends AbsMvpFragment
        implements WeakHandler.IHandler, AvatarPicker.AvatarCallback, AccountEditView {

    /**
     * Given to AvatarPicker; the upload outcome messages it carries arrive in handleMsg.
     */
    final WeakHandler weakHandler = new WeakHandler(this);
    /**
     * Collects the last values shown by the set* methods; confirmExit sends it back as the
     * activity result under "account_info".
     */
    AccountResult accountResult = new AccountResult();
    /**
     * 提交按钮
     */
    private TextView submitButton;

    /**
     * 返回按钮
     */
    private TextView backButton;

    private TextView titleText;
    /**
     * 点击头像Item
     */
    private View avatarRow;

    /**
     * 编辑头像Item中的Text
     */
    private TextView avatarLabel;

    /**
     * 编辑头像Item中的占位提示
     */
    private TextView avatarPlaceholder;

    /**
     * 编辑头像Item中的真实头像
     */
    private NightModeAsyncImageView avatarImage;

    /**
     * Swapped with avatarImage: visible while an upload runs, hidden on completion, failure or
     * setAvatar.
     */
    private ProgressBar avatarProgress;

    private ImageView arrowIcon;

    /**
     * 用户名item
     */
    private View usernameRow;

    private TextView usernameLabel;

    private TextView usernameHint;

    private TextView usernameText;

    /**
     * Package-visible; setUserName hides it with INVISIBLE, which keeps its layout space, while
     * checkNetworkAvailable uses GONE.
     */
    ProgressBar usernameProgress;

    /**
     * 签名item
     */
    private View signatureRow;

    private TextView signatureLabel;

    private TextView signatureHint;

    private TextView signatureText;

    ProgressBar signatureProgress;

    /**
     * 性别item
     */
    private View genderRow;

    private TextView genderText;

    /**
     * setGender shows or hides this view by isHolder, the role the hint views play in the username
     * and signature rows; birthdayLabel and locationLabel work the same way.
     */
    private TextView genderLabel;

    ProgressBar genderProgress;

    /**
     * 生日item
     */
    private View birthdayRow;

    private TextView birthdayText;

    private TextView birthdayLabel;

    ProgressBar birthdayProgress;

    /**
     * 地区Item
     */
    private View locationRow;

    private TextView locationText;

    private TextView locationLabel;

    private ProgressBar locationProgress;

    /**
     * 头像点击函数
     */
    private AvatarPicker accountHelper;

    private View emptyView;

    private View headerView;

    /**
     * 个性签名input dialog
     */
    InputUserInfoDialog signatureDialog;

    /**
     * 用户名 input dialog
     */
    InputUserInfoDialog usernameDialog;

    private DoClickListener clickListener;

    {
        // Built in an instance initializer so it exists before bindClickListeners runs; one
        // listener serves every clickable row and button and dispatches by view id.
        clickListener = new AccountEditClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_edit;
    }

    @NonNull
    @Override
    protected Presenter createPresenter(Context context) {
        // Delegates to newPresenter, an overridable factory, so a subclass can supply a different
        // presenter.
        return newPresenter(context);
    }

    @Override
    public void setSubmitVisibility(int visibility) {
        // Only View.VISIBLE shows the submit button. The empty view follows the same value, so both
        // appear or hide together.
        submitButton.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visibility != View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 确认提示
     */
    public void showConfirmDialog(Context context, DialogInterface.OnClickListener confirmListener,
                                  DialogInterface.OnClickListener cancelListener) {
        // Without a context or a confirm action nothing is shown; the cancel listener may be null.
        if (context != null && confirmListener != null) {
            AlertDialogs.DialogBuilder builder = AppData.inst().createDialogBuilder(context);
            builder.setMessage(R.string.account_edit_confirm_message);
            builder.setNegativeButton(R.string.account_edit_confirm_cancel,
                    cancelListener);
            builder.setPositiveButton(R.string.account_edit_submit, confirmListener);
            builder.show();
        }
    }

    @Override
    protected void initViews(View view) {
        //do some data initialize
        if (accountHelper == null) {
            // Created lazily here and in getAccountHelper with the same arguments, so whichever
            // runs first builds the single picker.
            accountHelper =
                    new AvatarPicker(getActivity(), this, weakHandler, this);
        }

        headerView = view.findViewById(R.id.header_layout);
        backButton = (TextView) view.findViewById(R.id.back_btn);
        submitButton = (TextView) view.findViewById(R.id.submit_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);

        avatarRow = view.findViewById(R.id.avatar_layout);
        avatarLabel = (TextView) view.findViewById(R.id.avatar_label_tv);
        avatarPlaceholder = (TextView) view.findViewById(R.id.avatar_placeholder_tv);
        avatarImage = (NightModeAsyncImageView) view.findViewById(R.id.avatar_iv);
        avatarProgress = (ProgressBar) view.findViewById(R.id.avatar_progress);
        bindingRow = view.findViewById(R.id.binding_layout);
        arrowIcon = (ImageView) view.findViewById(R.id.arrow_iv);

        usernameRow = view.findViewById(R.id.username_layout);
        usernameLabel = (TextView) view.findViewById(R.id.username_label_tv);
        usernameHint = (TextView) view.findViewById(R.id.username_hint_tv);
        usernameText = (TextView) view.findViewById(R.id.username_tv);
        usernameProgress = (ProgressBar) view.findViewById(R.id.username_progress);

        signatureRow = view.findViewById(R.id.signature_layout);
        signatureLabel = (TextView) view.findViewById(R.id.signature_label_tv);
        signatureHint = (TextView) view.findViewById(R.id.signature_hint_tv);
        signatureText = (TextView) view.findViewById(R.id.signature_tv);
        signatureProgress = (ProgressBar) view.findViewById(R.id.signature_progress);

        genderRow = view.findViewById(R.id.gender_layout);
        genderText = (TextView) view.findViewById(R.id.gender_tv);
        genderLabel = (TextView) view.findViewById(R.id.gender_label_tv);
        genderProgress = (ProgressBar) view.findViewById(R.id.gender_progress);

        birthdayRow = view.findViewById(R.id.birthday_layout);
        birthdayText = (TextView) view.findViewById(R.id.birthday_tv);
        birthdayLabel = (TextView) view.findViewById(R.id.birthday_label_tv);
        birthdayProgress = (ProgressBar) view.findViewById(R.id.birthday_progress);

        locationRow = view.findViewById(R.id.location_layout);
        locationText = (TextView) view.findViewById(R.id.location_tv);
        locationLabel = (TextView) view.findViewById(R.id.location_label_tv);
        locationProgress = (ProgressBar) view.findViewById(R.id.location_progress);

        emptyView = view.findViewById(R.id.empty_view);
    }

    @Override
    protected void initViewStates(View view, Bundle savedInstanceState) {

        titleText.setText(R.string.account_edit_title);
        submitButton.setText(R.string.account_edit_submit);

        // Every row and the submit button start disabled; each becomes usable only when the
        // presenter calls the matching setter with isEnabled true.
        avatarRow.setEnabled(false);

        usernameRow.setEnabled(false);

        signatureRow.setEnabled(false);

        genderRow.setEnabled(false);

        birthdayRow.setEnabled(false);

        locationRow.setEnabled(false);

        setSubmitEnabled(false);
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        submitButton.setEnabled(isEnabled);

        // Text color follows the enabled state: submit_enabled_text when enabled, text_disabled
        // when not.
        int enableColor = getResources().getColor(R.color.submit_enabled_text);
        int disableColor = getResources().getColor(R.color.text_disabled);

        submitButton.setTextColor(isEnabled ? enableColor : disableColor);
    }

    @Override
    public void setAvatar(boolean isHolder, Uri uri, boolean isEnabled) {

        avatarPlaceholder.setVisibility(isHolder ? View.VISIBLE : View.GONE);
        if (uri != null) {
            // Local URIs, including ones with no scheme, are evicted from Picasso's memory cache
            // so a new image at the same path is reloaded; http(s) URIs stay cached.
            if (uri.getScheme() == null || !uri.getScheme().startsWith("http")) {
                Picasso.with(getActivity()).invalidate(uri);
            }
            // Only a non-null URI updates accountResult, so a null keeps the previous avatar URL
            // there.
            accountResult.avatarUrl = uri.toString();
        }

        // The image view is cleared before the new URI is set, so a null uri leaves it empty.
        avatarImage.setImageURI((Uri) null);
        avatarImage.setImageURI(uri);
        avatarRow.setEnabled(isEnabled);
        //置灰处理
        avatarImage.setAlpha(isHolder ? 0.5f : 1.0f);
        avatarImage.setVisibility(View.VISIBLE);
        avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void setUserName(boolean isHolder, String name, boolean isEnable) {
        usernameHint.setVisibility(isHolder ? View.VISIBLE : View.GONE);
        usernameText.setText(name);
        usernameRow.setEnabled(isEnable);
        accountResult.userName = name;
        //占位或不可用时置灰
        int cObj = getResources().getColor(R.color.text_disabled);
        // Example: isEnable true and isHolder false gives text_enabled; isEnable false gives
        // text_disabled; isHolder true gives text_disabled regardless of isEnable.
        cObj = isEnable ?
                getResources().getColor(R.color.text_enabled) : cObj;
        int cPlaceHolder =
                getResources().getColor(R.color.text_disabled);
        usernameText.setTextColor(isHolder ? cPlaceHolder : cObj);
        usernameProgress.setVisibility(View.INVISIBLE);
    }

    @NonNull
    protected AccountEditPresenter newPresenter(Context context) {
        return new AccountEditPresenter(context);
    }

    @Override
    protected void onEmptyInit() {

    }

    @Override
    protected void bindClickListeners(View view) {
        /**
         * topBar click listener
         */
        backButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        /**
         * avatar/binding item click listener
         */
        avatarRow.setOnClickListener(clickListener);
        bindingRow.setOnClickListener(clickListener);

        /**
         * username/signature/gender...item click
         */
        usernameRow.setOnClickListener(clickListener);
        signatureRow.setOnClickListener(clickListener);

        headerView.setOnClickListener(clickListener);

        genderRow.setOnClickListener(clickListener);
        birthdayRow.setOnClickListener(clickListener);
        locationRow.setOnClickListener(clickListener);
    }

    @Override
    public void setDescription(boolean isHolder, String signature, boolean isEnabled) {
        signatureHint.setVisibility(isHolder ? View.VISIBLE : View.GONE);
        if (signature != null) {
            // Example: "a\n  b  c " becomes "a  b  c" after newline removal and trim, then "a b c"
            // after collapsing space runs; a null signature leaves the text view and accountResult
            // unchanged.
            signature = signature.replaceAll("\n", "").trim();
            signature = signature.replaceAll(" +", " ");
            signatureText.setText(signature);
            accountResult.description = signature;
        }
        signatureRow.setEnabled(isEnabled);
        int cObj = getResources().getColor(R.color.text_disabled);
        cObj = isEnabled ?
                getResources().getColor(R.color.text_enabled) :
                cObj;
        int cPlaceHolder =
                getResources().getColor(R.color.text_disabled);
        signatureText.setTextColor(isHolder ? cPlaceHolder : cObj);
        signatureProgress.setVisibility(View.GONE);
    }

    @Override
    public void onUploadStart() {
        // The views are touched only while isViewValid holds.
        if (isViewValid()) {
            avatarProgress.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGender(boolean isHolder, String gender, boolean isEnabled) {
        genderLabel.setVisibility(isHolder ? View.VISIBLE : View.GONE);
        // Only "1" and "2" map to a label and update accountResult.gender; any other non-null
        // value shows not_set and keeps the previous gender in accountResult.
        if (gender != null) {
            gender = gender.replaceAll("\n", "").trim();
            genderText.setTextColor(getResources().getColor(R.color.text_value));
            if (gender.equals("1")) {
                genderText.setText(R.string.gender_male);
                accountResult.gender = 1;
            } else if (gender.equals("2")) {
                genderText.setText(R.string.gender_female);
                accountResult.gender = 2;
            } else {
                genderText.setTextColor(getResources().getColor(R.color.text_unset));
                genderText.setText(R.string.not_set);
            }
        }
        this.genderRow.setEnabled(isEnabled);
        int cObj = getResources().getColor(R.color.text_enabled);
        int cDisabled = getResources().getColor(R.color.text_disabled);
        // This second pass overrides the color set above: empty or "0" gets text_unset, any other
        // value gets text_disabled for a placeholder and text_enabled otherwise.
        if (StringUtils.isEmpty(gender) || "0".equals(gender)) {
            genderText.setTextColor(getResources().getColor(R.color.text_unset));
        } else {
            genderText.setTextColor(isHolder ? cDisabled : cObj);
        }
        genderProgress.setVisibility(View.GONE);
    }

    @Override
    public void setLocation(boolean isHolder, String loc, boolean isEnabled) {
        locationLabel.setVisibility(isHolder ? View.VISIBLE : View.GONE);
        // An empty location shows not_set and leaves accountResult.location as it was.
        if (!StringUtils.isEmpty(loc)) {
            locationText.setTextColor(getResources().getColor(R.color.text_value));
            loc = loc.replaceAll("\n", "").trim();
            loc = loc.replaceAll(" +", " ");
            locationText.setText(loc);
            accountResult.location = loc;
        } else {
            locationText.setTextColor(getResources().getColor(R.color.text_unset));
            locationText.setText(R.string.not_set);
        }

        locationRow.setEnabled(isEnabled);
        int cObj = getResources().getColor(R.color.text_enabled);
        int cDisabled = getResources().getColor(R.color.text_disabled);
        if (StringUtils.isEmpty(loc)) {
            locationText.setTextColor(getResources().getColor(R.color.text_unset));
        } else {
            locationText.setTextColor(isHolder ? cDisabled : cObj);
        }
        locationProgress.setVisibility(View.GONE);
    }

    @Override
    public AvatarPicker getAccountHelper() {
        if (accountHelper == null) {
            accountHelper = new AvatarPicker(getActivity(), this, weakHandler, this);
        }
        return accountHelper;
    }

    @Override
    public void setBirthday(boolean isHolder, String birthday, boolean isEnabled) {
        birthdayLabel.setVisibility(isHolder ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(birthday)) {
            birthdayText.setTextColor(getResources().getColor(R.color.text_value));
            birthday = birthday.replaceAll("\n", "").trim();
            birthday = birthday.replaceAll(" +", " ");
            // The view shows the BirthdayUtils-formatted form, while accountResult keeps the
            // normalized raw string.
            birthdayText.setText(BirthdayUtils.formatBirthday(birthday));
            accountResult.birthday = birthday;
        } else {
            birthdayText.setTextColor(getResources().getColor(R.color.text_unset));
            birthdayText.setText(R.string.not_set);
        }

        birthdayRow.setEnabled(isEnabled);
        int cObj = getResources().getColor(R.color.text_enabled);
        int cDisabled = getResources().getColor(R.color.text_disabled);
        if (StringUtils.isEmpty(birthday)) {
            birthdayText.setTextColor(getResources().getColor(R.color.text_unset));
        } else {
            birthdayText.setTextColor(isHolder ? cDisabled : cObj);
        }
        birthdayProgress.setVisibility(View.GONE);
    }

    public void showUsernameDialog() {
        if (getActivity() == null) {
            return;
        }
        ((AccountEditPresenter) getPresenter()).sendEvent("account_setting_username");
        if (usernameDialog == null) {
            // Built once per view lifetime with the presenter's force state at that moment;
            // onDestroyView releases and clears it.
            usernameDialog = new InputUserInfoDialog(
                    getActivity(), 0, ((AccountEditPresenter) getPresenter()).getForceState());
        }

        String username = usernameText.getText().toString();
        int maxLength = 10;
        // The limit is at least 10 but never below the current name's length, so an existing
        // 14-character name raises it to 14 and is not cut when loaded into the dialog.
        maxLength = username.length() > 10 ? username.length() : maxLength;
        usernameDialog.setMaxLength(maxLength);
        usernameDialog.setTitle(getResources().getString(R.string.username_dialog_title));
        usernameDialog.setHintFormat(getString(R.string.username_hint_format));
        usernameDialog.setText(username);
        usernameDialog.setClickListener(new UsernameInputListener(this));
        usernameDialog.show();
    }

    public void showSignatureDialog() {
        if (getActivity() == null || ((AccountEditPresenter) getPresenter()).getUserModel() == null) {
            return;
        }
        ((AccountEditPresenter) getPresenter()).sendEvent("account_setting_signature");

        // Prefers the pending input and falls back to the saved description from the user model;
        // the text is then normalized as in setDescription.
        String signature =
                (!TextUtils.isEmpty(((AccountEditPresenter) getPresenter()).getInputDescription())) ?
                        ((AccountEditPresenter) getPresenter()).getInputDescription() :
                        ((AccountEditPresenter) getPresenter()).getUserModel().getDescription();
        signature = signature.replaceAll("\n", "").trim();
        signature = signature.replaceAll(" +", " ");
        if (signatureDialog == null) {
            signatureDialog = new InputUserInfoDialog
                    (getActivity(), 1, ((AccountEditPresenter) getPresenter()).getForceState());
        }
        int maxLength = 30;
        // Same rule as the username limit with a floor of 30: a 42-character signature sets the
        // limit to 42.
        maxLength = signature.length() > 30 ? signature.length() : maxLength;
        signatureDialog.setMaxLength(maxLength);
        signatureDialog.setTitle(getResources().getString(R.string.signature_dialog_title));
        signatureDialog.setHintFormat(getString(R.string.signature_hint_format));
        signatureDialog.setText(signature);
        signatureDialog.setClickListener(new SignatureInputListener(this));
        signatureDialog.show();
    }

    public boolean confirmExit() {
        // Back is intercepted only while submit is both enabled and visible: the confirm dialog is
        // shown and true tells AccountEditActivity to consume the press.
        if (submitButton != null
                && submitButton.isEnabled()
                && submitButton.getVisibility() == View.VISIBLE) {
            //提醒退出
            showConfirmDialog(getActivity(), new ExitConfirmClickListener(this),
                    new ExitCancelClickListener(this));
            return true;
        } else {
            // Otherwise the collected accountResult is set as RESULT_OK before returning false, so
            // the activity's normal back handling proceeds with the result in place.
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("account_info", accountResult);
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            return false;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (!isViewValid()) {
            return;
        }
        switch (msg.what) {
            case 1023:
                //avatar 上传完成
                if (msg.obj instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) msg.obj;
                    ((AccountEditPresenter) getPresenter()).setAvatarUri(imageModel.getUriStr());
                    int forceState = ((AccountEditPresenter) getPresenter()).getForceState();
                    // With force state 0 the new avatar is shown at once and submit is enabled for
                    // the user to confirm; with 1 or 2 the presenter submits immediately; other
                    // values only store the URI.
                    if (forceState == 0) {
                        //设置头像成功后UI马上更新
                        avatarProgress.setVisibility(View.GONE);
                        avatarImage.setVisibility(View.VISIBLE);
                        setAvatar(false,
                                imageModel.getLocalUri(), true);
                        setSubmitEnabled(true);
                    } else if (forceState == 2
                            || forceState == 1) {
                        ((AccountEditPresenter) getPresenter()).submit();
                    }
                }
                ((AccountEditPresenter) getPresenter()).sendEvent("changed_avatar");
                break;
            case 1024:
                //avatar 上传失败
                avatarProgress.setVisibility(View.GONE);
                avatarImage.setVisibility(View.VISIBLE);
                DimensionUtils.displayToastResWithIcon(getActivity(),
                        R.drawable.toast_fail_icon, R.string.avatar_upload_failed);
                break;
            default:
                break;
        }
    }

    /**
     * Looked up in initViews and wired to the shared click listener, whose binding branch does
     * nothing.
     */
    private View bindingRow;

    void showGenderDialog() {
        String gender = "";
        // Pending input wins over the saved gender; the saved one is turned into a string to
        // compare with "1" and "2".
        if (!TextUtils.isEmpty(((AccountEditPresenter) getPresenter()).getInputGender())) {
            gender = ((AccountEditPresenter) getPresenter()).getInputGender();
        } else {
            gender = String.valueOf(((AccountEditPresenter) getPresenter()).getUserModel().getGender());
        }
        int selectItem = 0;

        // Example: "2" preselects item 1; "1" and any other value, including unset, preselect item
        // 0.
        if ("1".equals(gender)) {
            selectItem = 0;
        } else if ("2".equals(gender)) {
            selectItem = 1;
        }

        AlertDialogs.DialogBuilder builder = NightMode.createDialogBuilder(getContext());
        builder.setSingleChoiceItems(R.array.gender_items, selectItem,
                new GenderSelectListener(this));
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }


    void showBirthdayPicker() {
        String birthday = "";
        // Pending input wins over the saved birthday, as with gender.
        if (!TextUtils.isEmpty(((AccountEditPresenter) getPresenter()).getInputBirthday())) {
            birthday = ((AccountEditPresenter) getPresenter()).getInputBirthday();
        } else {
            birthday = ((AccountEditPresenter) getPresenter()).getUserModel().getBirthday();
        }

        // Defaults to today; Calendar.MONTH is zero-based, the same base DatePickerDialog takes.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Only a birthday that BirthdayUtils accepts replaces the default date.
        if (BirthdayUtils.isValidBirthday(birthday)) {
            year = BirthdayUtils.getDateField(birthday, Calendar.YEAR);
            month = BirthdayUtils.getDateField(birthday, Calendar.MONTH);
            day = BirthdayUtils.getDateField(birthday, Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(), new BirthdaySetListener(this),
                year, month, day);
        datePickerDialog.setCancelable(true);
        datePickerDialog.show();
    }

    @Override
    public boolean checkNetworkAvailable() {
        // When offline, every field progress bar except the avatar's is hidden, a failure toast is
        // shown and false is returned.
        if (!NetworkInfoUtils.isNetworkAvailable(getContext())) {
            usernameProgress.setVisibility(View.GONE);
            signatureProgress.setVisibility(View.GONE);
            genderProgress.setVisibility(View.GONE);
            locationProgress.setVisibility(View.GONE);
            birthdayProgress.setVisibility(View.GONE);

            ToastUtils.showToastResWithIcon(getContext(),
                    R.string.network_unavailable,
                    R.drawable.toast_fail_icon);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is offered to the avatar picker first; then code 110, the one
        // AccountEditClickListener uses for the location picker, is handled here.
        accountHelper.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                LocationResult newLocation = (data
                        .getParcelableExtra("location"));

                ((AccountEditPresenter) getPresenter()).setSelectedLocation(newLocation);
                // The location spinner is shown before the update request; setLocation or
                // checkNetworkAvailable hide it.
                locationProgress.setVisibility(View.VISIBLE);
                ((AccountEditPresenter) getPresenter()).updateExtraInfo();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //释放弹框
        if (signatureDialog != null) {
            signatureDialog.release();
            signatureDialog = null;
        }
        if (usernameDialog != null) {
            usernameDialog.release();
            usernameDialog = null;
        }
    }

}

/*
 * Phone number and SMS code login screen. It wires listeners for sending codes, editing, touching
 * and confirming, and forwards those actions to a MobileLoginPresenter. The presenter answers
 * through LoginView with errors, the resend countdown, and loading and captcha dialogs. The
 * listener classes share form state through package-visible fields. canSubmit gates
 * updateSubmitState so that a valid entry causes a single submit or enable until the input turns
 * invalid again. Focus is deferred: touches post MSG_IME_SHOWN, and handleMsg re-checks every 50
 * ms until the keyboard shows.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.collection.CallbackHandler;
import com.ss.android.account.bus.event.LoginInputChangeEvent;
import com.ss.android.account.customview.dialog.CaptchaHelper;
import com.ss.android.account.mvp.MvpFragment;
import com.ss.android.account.mvp.MvpPresenter;
import com.ss.android.account.utils.AnimationHelper;
import com.ss.android.account.utils.InputValidator;
import com.ss.android.account.utils.KeyboardHelper;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.messagebus.EventBus;
import com.ss.android.quanquan.R;

/**
 * 手机号验证码登录
 */
public class MobileLoginFragment extends MvpFragment implements CallbackHandler.Callback, LoginView {

    @Override
    @NonNull
    protected MvpPresenter onCreatePresenter(Context context) {
        // Building through the overridable createPresenter lets a subclass supply a different
        // MobileLoginPresenter.
        return createPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s1;
    }

    @Override
    protected void initViews(View root) {
        mobileNumLayout = root.findViewById(com.ss.android.im.R.id.mobile_num_layout);
        sendCodeButton = (TextView) root.findViewById(com.ss.android.im.R.id.tv_send_auth_code);

        mobileNumEdit = (EditText) root.findViewById(com.ss.android.im.R.id.edt_mobile_num);
        authCodeEdit = (EditText) root.findViewById(com.ss.android.im.R.id.edt_auth_code);
        mobileNumDivider = root.findViewById(com.ss.android.im.R.id.mobile_num_divider);
        authCodeDivider = root.findViewById(com.ss.android.im.R.id.mobile_auth_code_divider);

        mobileNumError = (TextView) root.findViewById(com.ss.android.im.R.id.tv_mobile_num_error);
        authCodeError = (TextView) root.findViewById(com.ss.android.im.R.id.tv_auth_code_error);
        autoRegisterTips = (TextView) root.findViewById(com.ss.android.im.R.id.tv_auto_register_tips);
        confirmButton = (Button) root.findViewById(com.ss.android.im.R.id.btn_confirm);
        // rootView is the activity's content view, not this fragment's root; handleMsg passes it
        // to the soft-keyboard check.
        rootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        root.findViewById(com.ss.android.im.R.id.tv_agreement).setOnClickListener(new AgreementClickListener(this));
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initVariables() {
        handler = new CallbackHandler(this);
        Bundle args = getArguments();
        // The fragment must be created with arguments; a null bundle throws NullPointerException
        // here.
        source = args.getString("extra_source");
        captchaController = new CaptchaController(getActivity());
    }

    @Override
    protected void initActions(View root) {
        mobileNumEdit.setOnTouchListener(touchListener);
        authCodeEdit.setOnTouchListener(touchListener);

        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

        mobileNumEdit.addTextChangedListener(new MobileTextWatcher(this));

        authCodeEdit.addTextChangedListener(new AuthCodeTextWatcher(this));

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unregistered in onDestroyView, which ties the subscription to the view's lifetime.
        EventBus.register(this);
    }

    void trackClick(String event) {
        ((MobileLoginPresenter) getPresenter()).logEvent(event);
    }

    /**
     * Setting the text fires MobileTextWatcher, which clears phone error styling and re-evaluates
     * submit state. A null phone throws at phone.length().
     */
    @Override
    public void setMobileNum(String phone) {
        // 将手机号填入输入框
        mobileNumEdit.setText(phone);
        // 让光标在edittext的内容的后面
        mobileNumEdit.setSelection(phone.length());
        if (InputValidator.isValidMobileNum(phone)) {
        }
    }

    private CaptchaController captchaController;
    private View.OnTouchListener touchListener = new InputTouchListener(this);

    private TextView sendCodeButton;

    @NonNull
    protected MobileLoginPresenter createPresenter(Context context) {
        return new MobileLoginPresenter(context);
    }

    /**
     * Restores the focus-in-touch mode that InputTouchListener turned off, then focuses the field
     * named by focusIndex.
     */
    private void focusCurrentInput() {
        mobileNumEdit.setFocusableInTouchMode(true);
        authCodeEdit.setFocusableInTouchMode(true);
        if (focusIndex == FOCUS_PHONE) {
            mobileNumEdit.requestFocus();
        } else if (focusIndex == FOCUS_AUTH) {
            authCodeEdit.requestFocus();
        }
    }

    private Button confirmButton;
    private String source;
    private DialogUtils.ZZLoadingDialog loadingDialog;

    /**
     * Posts whether either field has text, then changes the confirm state only on transitions
     * guarded by canSubmit. When both inputs become valid while canSubmit is true, it sets
     * canSubmit false. Then, with btnFlag true, it starts login at once and disables the button;
     * with btnFlag false, it enables the button. When an input turns invalid while canSubmit is
     * false, canSubmit returns to true and the button is disabled. For example, with a valid
     * phone, typing the last code digit logs in once, and further valid edits do nothing.
     */
    void updateSubmitState(CharSequence mobileNum, CharSequence authCode, boolean btnFlag) {
        boolean sendCodeEnabled = !TextUtils.isEmpty(mobileNum) || !TextUtils.isEmpty(authCode);
        EventBus.post(new LoginInputChangeEvent(sendCodeEnabled));
        if (InputValidator.isValidMobileInput(mobileNum) && InputValidator.isValidAuthCode(authCode)) {
            if (canSubmit) {
                canSubmit = false;
                if (btnFlag) {
                    confirmButton.setEnabled(false);
                    trackClick("mobile_login_click_confirm");
                    ((MobileLoginPresenter) getPresenter()).login(mobileNumEdit.getText().toString().trim(), authCodeEdit.getText().toString().trim());
                    KeyboardHelper.hideSoftInput(getActivity());
                } else {
                    confirmButton.setEnabled(true);
                }
            }
        } else {
            if (!canSubmit) {
                canSubmit = true;
                confirmButton.setEnabled(false);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        EventBus.unregister(this);
    }

    @Override
    public void showLoadingDialog() {
        // Built once and reused. It ignores back and outside touches, so it closes only through
        // dismiss, and every dismissal cancels pending requests through LoadingDismissListener.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getContext());
            loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showCountdown(int timeRemaining) {
        // Zero ends the countdown: the button is re-enabled and shows the resend text. Any other
        // value disables it and shows the number, for example 42 shows "42".
        if (timeRemaining == 0) {
            if (!sendCodeButton.isEnabled()) {
                sendCodeButton.setEnabled(true);
            }
            sendCodeButton.setText(getString(com.ss.android.im.R.string.resend_info));
        } else {
            if (sendCodeButton.isEnabled()) {
                sendCodeButton.setEnabled(false);
            }
            sendCodeButton.setText(timeRemaining + "");
        }

    }

    @Override
    public void onLoginResult(boolean autoRefresh) {
        // After success the inputs are re-checked after 1500 ms by RefreshInputRunnable; after
        // failure they are re-checked at once. Both paths set canSubmit true first, so a
        // still-valid entry re-enables confirm. Passing btnFlag false prevents an automatic
        // resubmit.
        if (autoRefresh) {
            handler.postDelayed(new RefreshInputRunnable(this), 1500);
        } else {
            canSubmit = true;
            updateSubmitState(mobileNumEdit.getText(), authCodeEdit.getText(), false);
        }
    }

    @Override
    public void onCaptchaRequired(String mCaptchaId, String mCaptcha, int captchaType,
                                  CaptchaHelper.CaptchaCallback callback) {
        captchaController.showCaptcha(mCaptchaId, mCaptcha, captchaType, callback);
    }

    @Override
    public void dismissCaptcha() {
        captchaController.dismiss();
    }

    @Override
    public void showMobileError() {
        // MobileTextWatcher reverses all of this styling on the next edit of the phone field.
        mobileNumLayout.setBackgroundResource(com.ss.android.im.R.drawable.account_round_input_error_bg);
        mobileNumError.setVisibility(View.VISIBLE);
        AnimationHelper.createErrorAnimator(mobileNumError).start();
        mobileNumEdit.setTextColor(getResources().getColor(R.color.mv));
        mobileNumDivider.setBackgroundColor(getResources().getColor(R.color.mv));
    }

    @Override
    public void showAuthCodeError(String reason) {
        // Here the error background goes on the edit itself and the label shows the given reason,
        // which may be a server message; AuthCodeTextWatcher undoes it on the next edit.
        authCodeEdit.setBackgroundResource(com.ss.android.im.R.drawable.account_round_input_error_bg);
        authCodeError.setText(reason);
        authCodeError.setVisibility(View.VISIBLE);
        AnimationHelper.createErrorAnimator(authCodeError).start();
        authCodeEdit.setTextColor(getResources().getColor(R.color.mv));
        authCodeDivider.setBackgroundColor(getResources().getColor(R.color.mv));
    }

    @Override
    public void showToast(String message) {
        DimensionUtils.showImageToast(getActivity(), com.ss.android.im.R.drawable.close_popup_textpage, message);
    }

    @Override
    public void handleMsg(Message msg) {
        Activity activity = getActivity();
        // Messages can run after the fragment has left its activity; they are dropped when there
        // is none or it is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_IME_SHOWN:
                // 等软键盘弹出后再让输入框获取焦点
                if (KeyboardHelper.isSoftInputShown(rootView)) {
                    focusCurrentInput();
                    handler.removeMessages(MSG_IME_SHOWN);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_IME_SHOWN, 50);
                }
                break;
            default:
                break;
        }
    }

    CallbackHandler handler;
    private TextView autoRegisterTips;


    EditText mobileNumEdit;
    EditText authCodeEdit;
    TextView mobileNumError;
    TextView authCodeError;

    /**
     * animation
     **/
    AnimatorSet animator;
    View mobileNumDivider;
    View authCodeDivider;
    View mobileNumLayout;
    /**
     * Field to focus once the keyboard shows, either FOCUS_PHONE or FOCUS_AUTH, written by
     * InputTouchListener.
     */
    int focusIndex = 0;
    private View rootView;
    /**
     * Starts false. It becomes false after a submit or enable, and true again when input turns
     * invalid or a login result arrives.
     */
    boolean canSubmit;

    static final int MSG_IME_SHOWN = 1000;

    public static final int FOCUS_PHONE = 0;
    public static final int FOCUS_AUTH = 1;
}

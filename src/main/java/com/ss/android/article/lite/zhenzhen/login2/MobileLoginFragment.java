/*
 * Two-step mobile login screen. The user enters a phone number and taps send, which requests a
 * code and animates into the auth-code step; the back button or a phone error animates back. As
 * the code is entered, validateInputs either enables the confirm button or, when asked to
 * auto-login, calls LoginPresenter2.login. A WeakHandler runs the keyboard-polling message 1000
 * plus delayed runnables for showing the keyboard and auto-submitting. bindViews must set the
 * views before any listener runs, and the presenter reports back through the LoginView2 methods.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.account.bus.event.LoginInputEvent;
import com.ss.android.account.customview.dialog.CaptchaDialog;
import com.ss.android.account.mvp.AbsFragment;
import com.ss.android.account.mvp.MvpPresenter;
import com.ss.android.account.utils.AccountUtils;
import com.ss.android.account.utils.KeyboardHelper;
import com.ss.android.article.lite.zhenzhen.mine.widget.VerifyCodeView;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.common.event.EventTracker;
import com.ss.android.im.R;
import com.ss.android.messagebus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileLoginFragment extends AbsFragment implements WeakHandler.Callback, LoginView2 {
    View authCodeDivider;
    TextView authCodeSentHint;
    VerifyCodeView authCodeView;
    View backButton;
    View clearButton;
    private Button confirmButton;
    View headLayout;
    private CaptchaPresenter dialogHelper;
    RelativeLayout thirdPartyLoginLayout;
    /**
     * Third-party login icons, filled in by ThirdPartyLoginHelper in bindViews.
     */
    List<ImageView> iconViews = new ArrayList();
    List<ImageView> moreIconViews = new ArrayList();
    /**
     * One shared touch listener for both input fields. It records which one was touched in
     * focusedField.
     */
    private View.OnTouchListener touchListener = new FieldFocusTouchListener(this);
    /**
     * 0 means the mobile number field and 1 the auth-code view. focusInputField reads it once the
     * keyboard is shown.
     */
    int focusedField = 0;
    TextView loadInfo;
    private DialogUtils.ZZLoadingDialog loadingDialog;
    View mobileNumDivider;
    EditText mobileNumEdit;
    View mobileNumLayout;
    ResizeHideLayout resizeLayout;
    View userAgreement;
    private View rootView;
    /**
     * Created in initArguments. It delivers message 1000 to handleMsg and runs the delayed
     * runnables.
     */
    WeakHandler handler;
    /**
     * Cancelled in onDestroyView if it is still running.
     */
    AnimatorSet transitionAnimator;
    /**
     * True while the confirm button is held disabled, waiting for valid inputs. validateInputs
     * sets it when the inputs turn invalid and clears it when they become valid; resetConfirmState
     * sets it to force a re-check.
     */
    boolean submitPending;
    private String source;

    @NonNull
    protected LoginPresenter2 createPresenter(Context context) {
        return new LoginPresenter2(context);
    }

    @Override
    protected int getContentViewLayoutId() {
        return com.ss.android.quanquan.R.layout.s1;
    }

    @Override
    @NonNull
    protected MvpPresenter onCreatePresenter(Context context) {
        return createPresenter(context);
    }

    /**
     * Zero ends the countdown: the label is re-enabled in link blue with the resend text. Any
     * other value disables the label and shows the fixed prefix with the seconds in parentheses;
     * 42, for example, appends "(42)" in grey.
     */
    @Override
    public void showCountdown(int seconds) {
        if (seconds == 0) {
            if (!this.loadInfo.isEnabled()) {
                this.loadInfo.setEnabled(true);
            }
            this.loadInfo.setTextColor(Color.parseColor("#0084ff"));
            this.loadInfo.setText(getString(R.string.resend_info));
            return;
        }
        if (this.loadInfo.isEnabled()) {
            this.loadInfo.setEnabled(false);
        }
        // isAgreementChecked looks for the first two characters of this text.
        this.loadInfo.setText("重新获取(" + seconds + ")");
        this.loadInfo.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi3));
    }

    /**
     * Looks up every view and wires the click and size listeners. The listener classes read these
     * fields, so this must run before any of them fire.
     */
    @Override
    protected void bindViews(View view) {
        this.resizeLayout = (ResizeHideLayout) view.findViewById(com.ss.android.quanquan.R.id.b2l);
        this.thirdPartyLoginLayout = (RelativeLayout) view.findViewById(R.id.third_party_login_layout);
        this.userAgreement = view.findViewById(com.ss.android.quanquan.R.id.b2o);
        this.backButton = view.findViewById(R.id.btn_back);
        this.headLayout = view.findViewById(R.id.head_layout);
        this.mobileNumLayout = view.findViewById(R.id.mobile_num_layout);
        this.loadInfo = (TextView) view.findViewById(R.id.tv_send_auth_code);
        this.mobileNumEdit = (EditText) view.findViewById(R.id.edt_mobile_num);
        this.authCodeSentHint = (TextView) view.findViewById(com.ss.android.quanquan.R.id.b2m);
        this.clearButton = view.findViewById(com.ss.android.quanquan.R.id.b2n);
        this.authCodeView = (VerifyCodeView) view.findViewById(R.id.edt_auth_code);
        this.mobileNumDivider = view.findViewById(R.id.mobile_num_divider);
        this.authCodeDivider = view.findViewById(R.id.mobile_auth_code_divider);
        this.confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        this.rootView = getActivity().getWindow().getDecorView().findViewById(16908290);
        this.loadInfo.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi3));
        view.findViewById(R.id.tv_agreement).setOnClickListener(new AgreementClickListener(this));
        this.clearButton.setOnClickListener(new ClearInputClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.resizeLayout.setOnSizeChangedListener(new KeyboardVisibilityListener(this));
        // The presenter is passed as the platform-select listener for the icons, so an icon tap
        // reaches onPlatformSelected.
        ThirdPartyLoginHelper.createLoginIcons(getActivity(), this.thirdPartyLoginLayout, this.iconViews, this.moreIconViews, (ThirdPartyLoginHelper.PlatformSelectListener) getPresenter());
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
    }

    /**
     * Posts whether either field has text, with hasInput false only when both are empty, then
     * updates the confirm state. With a valid number and code and submitPending true, autoLogin
     * false just enables the button. autoLogin true instead disables it, logs the click and logs
     * in with the trimmed texts. Invalid input disables the button once and sets submitPending.
     */
    void validateInputs(CharSequence mobileNumber, CharSequence authcode, boolean autoLogin) {
        boolean hasInput;
        if (TextUtils.isEmpty(mobileNumber) && TextUtils.isEmpty(authcode)) {
            hasInput = false;
        } else {
            hasInput = true;
        }
        EventBus.post(new LoginInputEvent(hasInput));
        if (AccountUtils.checkMobileNum(mobileNumber) && AccountUtils.isAuthCodeValid(authcode)) {
            if (this.submitPending) {
                this.submitPending = false;
                if (autoLogin) {
                    // The button stays disabled while the login runs; resetConfirmState can
                    // re-enable it later.
                    this.confirmButton.setEnabled(false);
                    trackClick("mobile_login_click_confirm");
                    LoginPresenter2 loginPresenter = (LoginPresenter2) getPresenter();
                    String mobileNum = this.mobileNumEdit.getText().toString().trim();
                    loginPresenter.login(mobileNum, this.authCodeView.getText().toString().trim());
                    return;
                }
                this.confirmButton.setEnabled(true);
            }
        } else if (!this.submitPending) {
            this.submitPending = true;
            this.confirmButton.setEnabled(false);
        }
    }

    /**
     * Animates to the code step. The number field is disabled and hidden at once, and the sent
     * hint shows the entered number. The head and number layouts move up 24dp, and the code view
     * is shown and enabled. The keyboard is shown after a 400 ms delay.
     */
    final void showAuthCodeStep() {
        this.authCodeSentHint.setText("验证码已发送到 " + this.mobileNumEdit.getText());
        this.authCodeSentHint.animate().scaleX(0.7f).start();
        this.authCodeSentHint.animate().scaleY(0.7f).start();
        this.authCodeSentHint.animate().alpha(1.0f).setStartDelay(100).setDuration(100).start();
        this.mobileNumEdit.setEnabled(false);
        this.mobileNumEdit.animate().scaleX(0.7f).start();
        this.mobileNumEdit.animate().scaleY(0.7f).start();
        this.mobileNumEdit.animate().alpha(0.0f).setDuration(0).start();
        this.headLayout.animate().translationY(DimensionUtils.dipToPx(getContext(), -24.0f)).start();
        this.mobileNumLayout.animate().translationY(DimensionUtils.dipToPx(getContext(), -24.0f)).start();
        this.backButton.animate().alpha(1.0f).start();
        this.mobileNumDivider.animate().alpha(0.0f).start();
        // Alpha 0 here is what makes ClearInputClickListener ignore taps during this step.
        this.clearButton.animate().alpha(0.0f).start();
        this.authCodeView.animate().alpha(1.0f).start();
        this.authCodeView.setEnabled(true);
        this.handler.postDelayed(new ShowKeyboardRunnable(this), 400);
    }

    @Override
    public void showToast(String msg) {
        DimensionUtils.showToast(getActivity(), R.drawable.close_popup_textpage, msg);
    }

    /**
     * Reverses showAuthCodeStep. It hides the keyboard from the code view, restores scale, alpha
     * and position, re-enables the number field and disables the code view. Returning the clear
     * button to alpha 1 lets it respond to taps again.
     */
    final void showMobileStep() {
        ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.authCodeView.getWindowToken(), 0);
        this.authCodeSentHint.animate().scaleX(1.0f).start();
        this.authCodeSentHint.animate().scaleY(1.0f).start();
        this.authCodeSentHint.animate().alpha(0.0f).setDuration(100).start();
        this.mobileNumEdit.setEnabled(true);
        this.mobileNumEdit.animate().scaleX(1.0f).start();
        this.mobileNumEdit.animate().scaleY(1.0f).start();
        this.mobileNumEdit.animate().alpha(1.0f).setStartDelay(100).setDuration(100).start();
        this.headLayout.animate().translationY(0.0f).start();
        this.mobileNumLayout.animate().translationY(DimensionUtils.dipToPx(getContext(), 0.0f)).start();
        this.backButton.animate().alpha(0.0f).start();
        this.mobileNumDivider.animate().alpha(1.0f).start();
        this.clearButton.animate().alpha(1.0f).start();
        this.authCodeView.animate().alpha(0.0f).start();
        this.authCodeView.setEnabled(false);
    }

    @Override
    public void showCaptcha(String prompt, String verifyImg, int had_try, CaptchaDialog.Listener listener) {
        this.dialogHelper.showCaptcha(prompt, verifyImg, had_try, listener);
    }

    /**
     * Creates the handler and the captcha helper. The handler must exist before any touch listener
     * or runnable posts to it.
     */
    @Override
    protected void initArguments() {
        this.handler = new WeakHandler(this);
        this.source = getArguments().getString("extra_source");
        this.dialogHelper = new CaptchaPresenter(getActivity());
    }

    /**
     * Wires the input listeners after the views are bound. The same touch listener serves both
     * fields so one focusedField value tracks the last touch.
     */
    @Override
    protected void initActions(View rootView) {
        this.mobileNumEdit.setOnTouchListener(this.touchListener);
        this.authCodeView.setOnTouchListener(this.touchListener);
        this.loadInfo.setOnClickListener(new SendAuthCodeClickListener(this));
        this.mobileNumEdit.addTextChangedListener(new MobileInputWatcher(this));
        this.authCodeView.setListener(new VerifyCodeCompleteListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void setMobileNum(String mobileNum) {
        this.mobileNumEdit.setText(mobileNum);
        // A null mobileNum throws here. INVISIBLE, not GONE, so the clear button keeps its space
        // while the field is empty.
        this.clearButton.setVisibility(mobileNum.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        this.mobileNumEdit.setSelection(mobileNum.length());
        this.loadInfo.setEnabled(true);
        // The send label turns link blue for a valid number and grey otherwise, but it is enabled
        // either way. SendAuthCodeClickListener checks validity again on tap.
        this.loadInfo.setTextColor(AccountUtils.isMobileNumValid((CharSequence) mobileNum) ? Color.parseColor("#0084ff") : getResources().getColor(com.tt.appbrand.R.color.ssxinzi3));
        if (AccountUtils.isMobileNumValid((CharSequence) mobileNum)) {
        }
    }

    /**
     * Ignores the passed message and shows the same fixed error text in a red snackbar. It then
     * logs input_code_false with position "register".
     */
    @Override
    public void showError(String error) {
        showErrorSnackbar(this.resizeLayout, "验证码错误", Color.WHITE, Color.parseColor("#f7534f")).show();
        JSONObject json = new JSONObject();
        try {
            json.put("position", "register");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("input_code_false", json);
    }

    /**
     * The dialog is created once and reused. Back presses and outside touches cannot cancel it,
     * and each dismissal cancels the pending login through AuthDismissListener.
     */
    @Override
    public void showLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = DialogUtils.createLoadingDialog(getContext());
            this.loadingDialog.setOnDismissListener(new AuthDismissListener(this));
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);
        }
        this.loadingDialog.show();
    }

    /**
     * Does nothing if no dialog was created or it is already hidden. Dismissing it also triggers
     * cancelPendingRequest.
     */
    @Override
    public void hideLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Routes click tracking through the presenter so the event is logged with the screen's source.
     */
    void trackClick(String eventName) {
        ((LoginPresenter2) getPresenter()).openAuthPage(eventName);
    }

    /**
     * Closes any captcha dialog and moves input focus to the code view once the code is sent.
     */
    @Override
    public void onSendCodeSuccess() {
        this.dialogHelper.dismissCaptcha();
        this.authCodeView.focusInput();
    }

    /**
     * Builds a short-duration snackbar on the given view and styles it; callers must still call
     * show().
     */
    public static Snackbar showErrorSnackbar(View rootView, String msg, int textColor, int backgroundColor) {
        Snackbar snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT);
        styleSnackbar(snackbar, textColor, backgroundColor);
        return snackbar;
    }

    /**
     * Adds 12dp vertical padding and 15dp text. The width is MATCH_PARENT, and the text is
     * centered.
     */
    public static void styleSnackbar(Snackbar snackbar, int textColor, int backgroundColor) {
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(backgroundColor);
            int padding = (int) DimensionUtils.dipToPx(snackbar.getContext(), 12.0f);
            ((TextView) view.findViewById(R.id.snackbar_text)).setPadding(0, padding, 0, padding);
            ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(textColor);
            ((TextView) view.findViewById(R.id.snackbar_text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            ((TextView) view.findViewById(R.id.snackbar_text)).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((TextView) view.findViewById(R.id.snackbar_text)).setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void showPhoneError() {
        // The fixed phone error text is shown and the screen returns to the number step for
        // correction.
        showErrorSnackbar(this.resizeLayout, "手机号有误", Color.WHITE, Color.parseColor("#f7534f")).show();
        showMobileStep();
    }

    /**
     * Uses the number field's enabled state to tell which step is shown. When it is disabled the
     * code step is shown, so the screen returns to the number step and true is returned.
     */
    public boolean hideStepIfDisabled() {
        if (this.mobileNumEdit.isEnabled()) {
            return false;
        }
        showMobileStep();
        return true;
    }

    /**
     * With autoLogin, AutoSubmitRunnable re-validates after 1500 ms; otherwise the re-check runs
     * at once. Both paths set submitPending and pass autoLogin as false, so they only re-enable
     * the button for valid inputs and never start a login.
     */
    @Override
    public void resetConfirmState(boolean autoLogin) {
        if (autoLogin) {
            this.handler.postDelayed(new AutoSubmitRunnable(this), 1500);
            return;
        }
        this.submitPending = true;
        validateInputs(this.mobileNumEdit.getText(), this.authCodeView.getText(), false);
    }

    /**
     * Returns true only when the send label exists and its text starts with the same two
     * characters as the countdown text from showCountdown, as it does while a countdown is shown.
     */
    @Override
    public boolean isAgreementChecked() {
        if (this.loadInfo == null || !this.loadInfo.getText().toString().startsWith("重新")) {
            return false;
        }
        return true;
    }

    /**
     * Messages are ignored once the activity is gone or finishing, which also ends the keyboard
     * polling since nothing is re-posted.
     */
    @Override
    public void handleMsg(Message msg) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            switch (msg.what) {
                case 1000:
                    // Poll until the soft keyboard is shown, then focus the touched field.
                    if (KeyboardHelper.isKeyboardShown(this.rootView)) {
                        focusInputField();
                        this.handler.removeMessages(1000);
                        return;
                    } else {
                        this.handler.sendEmptyMessageDelayed(1000, 50);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Restores the touch focusability that FieldFocusTouchListener removed, then focuses the field
     * recorded in focusedField.
     */
    private void focusInputField() {
        this.mobileNumEdit.setFocusableInTouchMode(true);
        this.authCodeView.setFocusableInTouchMode(true);
        if (this.focusedField == 0) {
            this.mobileNumEdit.requestFocus();
        } else if (this.focusedField == 1) {
            this.authCodeView.focusInput();
        }
    }

    /**
     * Unregisters from EventBus, matching the register in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.transitionAnimator != null && this.transitionAnimator.isRunning()) {
            this.transitionAnimator.cancel();
        }
        EventBus.unregister(this);
    }

    @Override
    public void onPause() {
        // Hides the keyboard whenever the screen is paused.
        super.onPause();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.register(this);
    }
}

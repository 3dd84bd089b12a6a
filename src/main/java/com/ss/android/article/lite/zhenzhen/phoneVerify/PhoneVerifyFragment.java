/*
 * Shows a phone verification screen with two panels: one for entering a number and code, and one
 * naming the number a code was sent to. Click, touch and text listeners read the fields and call
 * PhoneVerifyPresenter, which reports back through the PhoneVerifyView methods here (loading,
 * countdown, errors, captcha and result). A WeakHandler, focusIndex and message 1000 form a
 * polling loop that moves focus only after the keyboard is hidden. voiceMode is shared state: the
 * panel buttons set it, and sending or confirming reads it.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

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
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.bus.event.MobileInputEvent;
import com.ss.android.account.customview.captcha.CaptchaUtils;
import com.ss.android.account.mvp.AbsMvpFragment;
import com.ss.android.account.mvp.AbsMvpPresenter;
import com.ss.android.account.utils.InputChecker;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.messagebus.EventBus;
import com.ss.android.quanquan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerifyFragment extends AbsMvpFragment implements WeakHandler.IHandler, PhoneVerifyView {

  /**
   * createPresenter only delegates here. The returned presenter is the one the listeners cast back
   * from getPresenter.
   */
  @NonNull
  protected PhoneVerifyPresenter buildPresenter(Context context) {
    return new PhoneVerifyPresenter(context);
  }

  @Override
  @NonNull
  protected AbsMvpPresenter createPresenter(Context context) {
    return buildPresenter(context);
  }

  /**
   * These fields are package-visible so that the listener classes in this package can read and
   * change them directly.
   */
  EditText mobileNumEdit;
  EditText authCodeEdit;
  View mobileNumLayout;
  View mobileNumDivider;
  View authCodeDivider;
  AnimatorSet animatorSet;
  @Override
  protected int getLayoutId() {
    return R.layout.s3;
  }

  private TextView autoRegisterTips;
  /**
   * Created in initPresenterAndDialog. PhoneFocusTouchListener posts message 1000 on it, and
   * handleMsg receives it.
   */
  WeakHandler handler;
  private TextView sendCodeButton;
  private Button confirmButton;
  private DialogUtils.ZZLoadingDialog loadingDialog;
  /**
   * Set while input is incomplete or after a failed bind. The next complete input then either logs
   * in automatically (isBind true) or only re-enables confirm (isBind false).
   */
  private boolean submitPending;
  private String source;
  private CaptchaDialogHelper captchaHelper;
  /**
   * 0 means the phone field and 1 the code field. It is set on touch-down and read by focusInput.
   */
  int focusIndex = 0;
  /**
   * True after the click-verify button and false after change-phone. It is passed as the voice
   * flag when sending a code and when logging in.
   */
  boolean voiceMode = false;
  private View inputPanel;
  private View sentPanel;
  private View changePhoneButton;
  private View clickVerifyButton;
  private TextView sentPhoneText;
  @Override
  protected void initPresenterAndDialog() {
    this.handler = new WeakHandler(this);
    // Fragment arguments must be present here, because getString is called on them without a
    // check.
    this.source = getArguments().getString("extra_source");
    this.captchaHelper = new CaptchaDialogHelper(getActivity());
  }

  @Override
  protected void initViews(View rootView) {
    inputPanel = rootView.findViewById(R.id.a_9);
    sentPanel = rootView.findViewById(R.id.b2r);
    sentPhoneText = (TextView) rootView.findViewById(R.id.b2s);

    mobileNumLayout = rootView.findViewById(com.ss.android.im.R.id.mobile_num_layout);
    sendCodeButton = (TextView) rootView.findViewById(com.ss.android.im.R.id.tv_send_auth_code);
    mobileNumEdit = (EditText) rootView.findViewById(com.ss.android.im.R.id.edt_mobile_num);
    authCodeEdit = (EditText) rootView.findViewById(com.ss.android.im.R.id.edt_auth_code);
    mobileNumDivider = rootView.findViewById(com.ss.android.im.R.id.mobile_num_divider);
    authCodeDivider = rootView.findViewById(com.ss.android.im.R.id.mobile_auth_code_divider);
    autoRegisterTips = (TextView) rootView.findViewById(com.ss.android.im.R.id.tv_auto_register_tips);
    confirmButton = (Button) rootView.findViewById(com.ss.android.im.R.id.btn_confirm);
    // handleMsg uses the activity's content view to test whether the soft keyboard is hidden.
    contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
    changePhoneButton = rootView.findViewById(R.id.b2t);
    clickVerifyButton = rootView.findViewById(R.id.b2u);
    // The change-phone and click-verify buttons switch between the two panels and set voiceMode.
    changePhoneButton.setOnClickListener(new ChangePhoneClickListener(this));
    clickVerifyButton.setOnClickListener(new SendCodeClickListener(this));
    rootView.findViewById(com.ss.android.im.R.id.btn_close).setOnClickListener(new CloseClickListener(this));
  }

  @Override
  protected void initData(View rootView, Bundle savedInstanceState) {

  }

  @Override
  protected void bindListeners(View rootView) {
    // touchListener is initialised at its declaration, which runs during construction, so it is
    // already set when bindListeners runs.
    mobileNumEdit.setOnTouchListener(touchListener);
    authCodeEdit.setOnTouchListener(touchListener);
    sendCodeButton.setOnClickListener(new ResendClickListener(this));
    mobileNumEdit.addTextChangedListener(new MobileNumWatcher(this));
    authCodeEdit.addTextChangedListener(new AuthCodeWatcher(this));
    confirmButton.setOnClickListener(new ConfirmClickListener(this));
  }

  private View contentView;

  private View.OnTouchListener touchListener =  new PhoneFocusTouchListener(this);

  /**
   * Posts whether either field has text, then gates the confirm button. Example: with incomplete
   * input and submitPending false, it sets pending and disables confirm. Once both fields pass the
   * checks, pending is cleared and either login runs automatically or confirm is re-enabled.
   * Complete input with nothing pending changes nothing.
   */
  void updateSubmitState(CharSequence mobileNum, CharSequence authCode, boolean isBind) {
    boolean hasInput = !TextUtils.isEmpty(mobileNum) || !TextUtils.isEmpty(authCode);
    EventBus.post(new MobileInputEvent(hasInput));

    if (InputChecker.isMobileNumComplete(mobileNum) && InputChecker.isAuthCodeValid(authCode)) {
      if (submitPending) {
        submitPending = false;
        if (isBind) {
          // Confirm stays disabled during the automatic login so that a manual click cannot start
          // a second one.
          confirmButton.setEnabled(false);
          reportLoginEvent("mobile_login_click_confirm");
          ((PhoneVerifyPresenter) getPresenter()).loginWithPhone(
              mobileNumEdit.getText().toString().trim(),
              authCodeEdit.getText().toString().trim(), null, voiceMode);
          KeyboardUtils.hideKeyboard(getActivity());
        } else {
          confirmButton.setEnabled(true);
        }
      }
    } else {
      // Already pending with input still incomplete: it returns early and leaves the button
      // disabled.
      if (submitPending) {
        return;
      } else {
        submitPending = true;
        confirmButton.setEnabled(false);
      }
    }

  }


  /**
   * Logs the tag with position "setting". A JSONException from put is only printed, and the event
   * is still sent with whatever the object holds.
   */
  final void reportSettingEvent(String tag) {
    JSONObject obj = new JSONObject();
    try {
      obj.put("position", "setting");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    EventTracker.onEvent(tag, obj);
  }

  /**
   * Restores the touch focusability that PhoneFocusTouchListener removed, then requests focus. A
   * focusIndex other than 0 or 1 leaves focus where it is.
   */
  private void focusInput() {
    mobileNumEdit.setFocusableInTouchMode(true);
    authCodeEdit.setFocusableInTouchMode(true);
    if (focusIndex == 0) {
      mobileNumEdit.requestFocus();
    } else if (focusIndex == 1) {
      authCodeEdit.requestFocus();
    }
  }

  @Override
  public void handleMsg(Message msg) {
    // Messages that arrive after the fragment detaches, or while its activity is finishing, are
    // dropped, which ends the polling loop.
    Activity activity = getActivity();
    if (activity == null || activity.isFinishing()) {
      return;
    }
    switch (msg.what) {
      case 1000:
        // Re-posts itself every 50 ms until the keyboard is hidden, then focuses once and removes
        // queued copies, since several touches can each post one.
        if (KeyboardUtils.isKeyboardHidden(contentView)) {
          focusInput();
          handler.removeMessages(1000);
        } else {
          handler.sendEmptyMessageDelayed(1000, 50L);
        }
        break;

      default:
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops a running animator along with the view. Unregistering from EventBus pairs with the
    // register call in onViewCreated.
    if (this.animatorSet != null && this.animatorSet.isRunning()) {
      this.animatorSet.cancel();
    }
    EventBus.unregister(this);
  }

  @Override
  public void setPhoneNum(String content) {
    mobileNumEdit.setText(content);
    // Puts the cursor after the text. content must be non-null because its length is read.
    mobileNumEdit.setSelection(content.length());
    if (InputChecker.isMobileNumValid((CharSequence) content)) {
    }
  }

  @Override
  public void showPhoneError() {
    ToastUtils.showToastText(getContext(), "手机号错误");
  }

  @Override
  public void showAuthCodeError(String errorMsg) {
    ToastUtils.showToastText(getContext(), "验证码错误");
  }

  @Override
  public void showLoading() {
    // The loading dialog is built once and reused. It cannot be cancelled by back or an outside
    // touch, so it closes only through dismiss, which triggers LoadingDismissListener and cancels
    // pending requests.
    if (loadingDialog == null) {
      loadingDialog = DialogUtils.createLoadingDialog(getContext());
      loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
      loadingDialog.setCancelable(false);
      loadingDialog.setCanceledOnTouchOutside(false);
    }
    loadingDialog.show();
  }

  @Override
  public void hideLoading() {
    // Does nothing when the dialog was never built or is already hidden.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void dismissCaptcha() {
    this.captchaHelper.dismissCaptcha();
  }

  @Override
  public void onBindPhoneResult(boolean success) {
    if (success) {
      reportSettingEvent("bind_phonenum_success");
      ToastUtils.showToastResWithIcon(this.getContext(), com.ss.android.im.R.string.account_phone_verify_success,
          R.drawable.a46);
      // Marks the cached user info as logged in before finishing the screen.
      AccountManager2.getInstance().getUserInfo().mLogin = true;
      getActivity().finish();
    } else {
      // Forcing pending before the update means complete input re-enables confirm for another try
      // rather than logging in again, because isBind is false here.
      submitPending = true;
      updateSubmitState(mobileNumEdit.getText(), authCodeEdit.getText(), false);
    }
  }
  @Override
  public void showCaptcha(String message, String registerUrl, int settingType,
      CaptchaUtils.OnCaptchaInputListener callback) {
    captchaHelper.showCaptcha(message, registerUrl, settingType, callback);
  }

  @Override
  public void showCountdown(int seconds) {
    // 0 ends the countdown: the button is re-enabled and shows the resend text. Any other value
    // disables it and shows the number, for example 42 shows "42".
    if (seconds == 0) {
      if (!sendCodeButton.isEnabled()) {
        sendCodeButton.setEnabled(true);
      }
      sendCodeButton.setText(getString(com.ss.android.im.R.string.resend_info));
    } else {
      if (sendCodeButton.isEnabled()) {
        sendCodeButton.setEnabled(false);
      }
      sendCodeButton.setText("" + seconds);
    }
  }

  @Override
  public void showToast(String msg) {
    DimensionUtils.showToastWithIcon(getActivity(), com.ss.android.im.R.drawable.close_popup_textpage, msg);
  }

  @Override
  public void showCodeSent() {
    // Prefixes the typed number with a fixed label. The input panel becomes INVISIBLE and keeps
    // its layout space while the sent panel appears.
    sentPhoneText.setText("手机号 " + mobileNumEdit.getText());

    inputPanel.setVisibility(View.INVISIBLE);
    sentPanel.setVisibility(View.VISIBLE);
  }

  public void showInputPanel() {
    inputPanel.setVisibility(View.VISIBLE);
    // The sent panel is GONE here rather than INVISIBLE, so it releases its space.
    sentPanel.setVisibility(View.GONE);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registered here and unregistered in onDestroyView, so the subscription lasts as long as the
    // view.
    EventBus.register(this);
  }

  /**
   * Login events go through the presenter's sendEvent, unlike reportSettingEvent, which posts
   * directly with a position field.
   */
  void reportLoginEvent(String tag) {
    ((PhoneVerifyPresenter) getPresenter()).sendEvent(tag);
  }

}

/*
 * Hosts the mobile login flow. onCreate reads the intent extras, places a MobileLoginFragment in
 * the container, and registers with EventBus and UserInfoManager; onDestroy undoes both
 * registrations. Bus events drive the rest: StartInputEvent sets whether leaving needs
 * confirmation, CompleteProfileEvent shows a loading dialog, and FinishActivityEvent closes the
 * screen. When UserInfoManager then reports the user, the dialog is cancelled and the user goes to
 * the main screen if already registered, or to the profile guide otherwise. A back press goes
 * first to the fragment, then to the back stack, and only then to the close or give-up path.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.ss.android.account.bus.event.BackPressedEvent;
import com.ss.android.account.bus.event.FinishActivityEvent;
import com.ss.android.account.bus.event.ModifyProfileEvent;
import com.ss.android.account.bus.event.StartInputEvent;
import com.ss.android.account.utils.AccountEventLogger;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.TextCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.util.ImmersedStatusBarHelper;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.quanquan.R;

import im.quar.autolayout.utils.AutoLayoutHelper;

public class AccountLoginActivity extends BaseSwipeActivity implements TextCallback {
    private FragmentManager fragmentManager;

    private View container;
    private String titleType;
    String source;
    /**
     * Set only by onStartInputEvent. When it is true and the back stack has nothing to pop, a back
     * press asks for confirmation through showGiveUpDialog instead of finishing.
     */
    boolean inputStarted;
    private boolean fromDialog;
    private boolean isFirstLogin;
    private com.ss.android.account.customview.dialog.AccountAlertDialog giveUpDialog;
    /**
     * Created lazily by the first CompleteProfileEvent. The user-info callbacks ignore results
     * while it is still null.
     */
    DialogUtils.ZZLoadingDialog loadingDialog;
    Handler handler;
    /**
     * Guards the mobile_login_show event, so it is logged at most once per instance and only when
     * a new fragment is built.
     */
    private boolean loginShown = false;
    private boolean registerShown = false;

    public enum AccountAction {
        LOGIN // 目前仅支持登录
    }

    private AccountAction accountAction;

    private void initFragment() {
        setContentView(R.layout.s0);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;

        container = findViewById(R.id.jn);
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager may already hold a fragment in the
        // container, and that fragment is reused. A new MobileLoginFragment is built only when
        // none exists, with title type, source and is_last_fragment=true as arguments.
        Fragment loginFragment = fragmentManager.findFragmentById(R.id.jn);
        if (loginFragment == null) {
            loginFragment = new MobileLoginFragment();
            if (!loginShown) {
                AccountEventLogger.logEvent(this, "mobile_login_show", source, isFirstLogin ? 1 : 0);
            }
            loginShown = true;
            Bundle bundle = new Bundle();
            bundle.putString("extra_title_type", titleType);
            bundle.putString("extra_source", source);
            bundle.putBoolean("is_last_fragment", true);
            loginFragment.setArguments(bundle);
        }
        // Replace is used rather than add, so the container holds a single fragment whether it was
        // reused or newly built.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.jn, loginFragment);
        ft.commit();
    }

    private void bindTouchListener() {
        container.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    void showGiveUpDialog() {
        logEvent("cancel_register_dialog_show", source);
        // The keyboard is hidden before the dialog appears. The dialog is kept in giveUpDialog so
        // onDestroy can dismiss it.
        com.ss.android.account.utils.KeyboardHelper.hideKeyboard(this);
        giveUpDialog = new com.ss.android.account.customview.dialog.AccountAlertDialog.Builder(this)
                .setMessage(getString(com.ss.android.im.R.string.account_confirm_give_up_register))
                .setPositiveButton(getString(com.ss.android.im.R.string.account_continue_register), new CancelRegisterContinueListener(this))
                .setNegativeButton(getString(com.ss.android.im.R.string.account_give_up), new CancelRegisterConfirmListener(this)).create();
        giveUpDialog.show();
    }

    @Override
    public void onUserInfoLoaded(UserInfo info) {
        // Returns early unless a CompleteProfileEvent has already created the loading dialog and
        // the view is still valid, so results that arrive outside that flow are dropped.
        if (!isViewValid() || loadingDialog == null) {
            return;
        }
        loadingDialog.cancel();
        if (info.isRegistered()) {
            // 已经注册完毕,直接跳过完善资料页
            AppNavigator.getInstance().openMainActivity(this);
            finish();
        } else {
            // 跳转完善资料页
            mActivityAnimType = 4;
            // Stores a fresh, empty UserInfo as the temporary profile before the guide opens.
            UserInfoManager.getInstance().saveTempUserInfo(new UserInfo());
            AppNavigator.getInstance().openUserInfoGuide(this);
            finish();
        }
    }

    @Override
    public void onNameLoaded(String name) {
        if (!isViewValid() || loadingDialog == null) {
            return;
        }
        loadingDialog.cancel();
        // The loaded name is shown as a toast, and the screen stays open.
        ToastUtils.showToastText(this, name);
    }

    public void logEvent(String tag, String source) {
        AccountEventLogger.logEvent(this, tag, source);
    }

    void reportLoginClose() {
        // Logs mobile_login_close only while the container's current fragment is a
        // MobileLoginFragment. Before initFragment has run, fragmentManager is null and nothing is
        // logged.
        if (fragmentManager == null ||
                !(fragmentManager.findFragmentById(R.id.jn) instanceof MobileLoginFragment)) {
            return;
        }
        logEvent("mobile_login_close", source);
    }

    @Override
    protected ImmersedStatusBarHelper.ImmersionBuilder getImmersedStatusBarConfig() {
        return new ImmersedStatusBarHelper.ImmersionBuilder().
                setStatusBarColor(com.ss.android.im.R.color.status_bar_color_white).
                setUseLightStatusBar(true);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first. When hideStepIfDisabled returns true, the
        // fragment has consumed it and nothing else happens.
        if ((fragmentManager.findFragmentById(R.id.jn) instanceof MobileLoginFragment) &&
                ((MobileLoginFragment) fragmentManager.findFragmentById(R.id.jn)).hideStepIfDisabled()) {
            return;
        }
        // When a back-stack entry was popped, back is passed to subscribers as a BackPressedEvent. Otherwise
        // the activity closes, asking for confirmation first once input has started.
        if (fragmentManager.popBackStackImmediate()) {
            EventBus.post(new BackPressedEvent());
        } else {
            if (inputStarted) {
                showGiveUpDialog();
            } else {
                finish();
                // The close is logged only on the path where back leaves the screen without
                // confirmation.
                reportLoginClose();
            }
        }
    }

    @Subscriber
    public void onCompleteProfileEvent(CompleteProfileEvent event) {
        if (loadingDialog == null) {
            // Neither back nor an outside touch can dismiss this dialog. It closes only when code
            // calls cancel(), which also runs DialogCancelListener.
            loadingDialog = DialogUtils.createLoadingDialog(this);
            loadingDialog.setOnCancelListener(new DialogCancelListener(this));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // ValidViewRunnable runs 1000 ms later on a new Handler bound to the calling thread's
        // looper, not on the handler field.
        new Handler().postDelayed(new ValidViewRunnable(this), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        EventBus.register(this);
        accountAction = (AccountAction) getIntent().getSerializableExtra(
                "extra_account_type");
        // When the extra is missing, the action falls back to LOGIN, the only value the enum
        // defines.
        if (accountAction == null) {
            accountAction = AccountAction.LOGIN;
        }
        titleType = getIntent().getStringExtra("extra_title_type");
        source = getIntent().getStringExtra("extra_source");
        fromDialog = getIntent().getBooleanExtra("extra_from_dialog", false);
        // Read once here. initFragment passes it to the show event as 1 or 0, so it must be set
        // before initFragment runs.
        isFirstLogin = com.ss.android.account.utils.AccountPrefs.isFirstLogin(this);
        handler = new Handler();
        // initFragment must run before bindTouchListener, which attaches its listener to the
        // container view that initFragment looks up.
        initFragment();
        bindTouchListener();
        // Registers this activity for the onUserInfoLoaded and onNameLoaded callbacks; onDestroy
        // removes it again.
        UserInfoManager.getInstance().addListener(this);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // AutoLayoutHelper gets the first chance to build each inflated view. A null result means
        // it does not handle that tag, and the default creation is used.
        View convertView = AutoLayoutHelper.createAutoLayoutView(name, context, attrs);
        if (convertView == null) {
            convertView = super.onCreateView(name, context, attrs);
        }
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        UserInfoManager.getInstance().removeListener(this);
        // A give-up dialog that is still showing is dismissed, so its window does not outlive the
        // activity.
        if (giveUpDialog != null && giveUpDialog.isShowing()) {
            giveUpDialog.dismiss();
        }

    }

    @Subscriber
    public void onFinishEvent(FinishActivityEvent event) {
        // finishImmediately skips the exit transition. Otherwise finishAfterTransition is used on
        // API 21 and above, where it exists, and plain finish() is used below that.
        if (event.finishImmediately) {
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        }
    }

    @Subscriber
    public void onModifyProfileEvent(ModifyProfileEvent event) {
    }

    @Subscriber
    public void onStartInputEvent(StartInputEvent event) {
        // Records whether the user has started input; onBackPressed reads it to choose between
        // finishing and showing the give-up dialog.
        inputStarted = event.started;
    }
}

package com.ss.android.newmedia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ss.android.common.R;
import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.splashad.model.AdInfo;

import org.json.JSONObject;

/**
 * Base of the framework's own screens; see {@link com.ss.android.common.app.BaseActivity}.
 */
public class BaseActivity extends com.ss.android.common.app.BaseActivity {
    protected View mRootView;
    protected View mTitleBar;
    protected TextView mTitleView;
    protected View mBackBtn;
    protected View mRightProgress;
    protected View mNightModeOverlay;

    /**
     * Sets getLayout() as the content, then init() finds the title bar views. A layout without a
     * title bar leaves those fields null. Screens that set their own content skip both. A screen
     * that builds the intent of a next screen is a splash and runs the splash flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (usesFrameworkLayout() && getLayout() != 0) {
            setContentView(getLayout());
            init();
        }
        if (buildIntent() != null) {
            startSplashFlow();
        }
    }

    /** True for the framework's screens, whose content is getLayout() with a title bar. */
    protected boolean usesFrameworkLayout() {
        return true;
    }

    protected int getLayout() {
        return 0;
    }

    protected void init() {
        mRootView = findViewById(R.id.root_view);
        mTitleBar = findViewById(R.id.title_bar);
        mTitleView = (TextView) findViewById(R.id.title);
        mBackBtn = findViewById(R.id.back);
        mRightProgress = findViewById(R.id.right_progress);
        mNightModeOverlay = findViewById(R.id.night_mode_overlay);
        if (mRootView != null && getDayBackgroundRes() != 0) {
            mRootView.setBackgroundResource(getDayBackgroundRes());
        }
        if (mBackBtn != null) {
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackBtnClick();
                }
            });
        }
    }

    /** The root's background in day mode (0: none). */
    protected int getDayBackgroundRes() {
        return 0;
    }

    /** The root's background in night mode (0: none). */
    protected int getNightBackgroundRes() {
        return 0;
    }

    public void onBackBtnClick() {
        onBackPressed();
    }

    // The splash flow: show the splash (an ad when one is ready), then go to the next screen.
    // Splash screens override the steps; message 102 ends the splash.

    private static final int MSG_SPLASH_END = 102;
    private static final long SPLASH_TIME = 500L;

    protected final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handleMsg(msg);
            return true;
        }
    });
    protected boolean splashDone;
    protected boolean activityResultPending;
    protected View skipView;
    protected View bannerView;
    protected String appId;
    protected String channel;

    private void startSplashFlow() {
        readIntent();
        onPrepare();
        if (shouldJumpDirectly() || isQuickLaunch()) {
            goToMain();
            return;
        }
        onLaunchCheck();
        if (!showSplashAd(null)) {
            handler.sendEmptyMessageDelayed(MSG_SPLASH_END, SPLASH_TIME);
        }
    }

    /** The intent of the screen after the splash; null for a screen that is no splash. */
    protected Intent buildIntent() {
        return null;
    }

    protected boolean shouldJumpDirectly() {
        return false;
    }

    protected boolean isQuickLaunch() {
        return false;
    }

    protected void readIntent() {
        NewMediaApp app = (NewMediaApp) getApplication();
        appId = String.valueOf(app.getAid());
        channel = app.getChannel();
    }

    protected void onPrepare() {
    }

    /** Launch-time checks of the splash; the base has none. */
    protected void onLaunchCheck() {
    }

    /** Whether the screen may rotate; the splash keeps the portrait. */
    protected boolean getScreenSwitch() {
        return false;
    }

    /** Shows an image ad; ads are not served in this build, so none is shown. */
    protected boolean showSplashAd(AdInfo adInfo) {
        return false;
    }

    protected void onSplashStopped() {
    }

    /** Runs the ad's action after a click; no ad has one in this build. */
    protected boolean handleAdAction(AdInfo adInfo, JSONObject extra) {
        return false;
    }

    public void onAdSkipped(AdInfo adInfo) {
        finishSplash();
    }

    public void finishSplash() {
        if (!splashDone && !isFinishing()) {
            goToMain();
        }
    }

    /** Leaves the splash for the next screen. */
    public void goToMain() {
        splashDone = true;
        handler.removeMessages(MSG_SPLASH_END);
        Intent intent = buildIntent();
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }

    public void handleMsg(Message msg) {
        if (msg.what == MSG_SPLASH_END) {
            finishSplash();
        }
    }

    protected void onDialogResult(DialogInterface dialog, boolean result) {
    }
}

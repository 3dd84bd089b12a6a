package com.ss.android.newmedia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.android.common.R;
import com.ss.android.common.ui.view.SwipeOverlayFrameLayout;
import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.night.NightMode;
import com.ss.android.splashad.model.AdInfo;

import org.json.JSONObject;

/**
 * Base of the framework's screens with a title bar. onCreate shows {@link #getLayout()} and calls
 * {@link #init()}, which finds the common views by id where the layout has them: root_view, title_bar,
 * title, back (calls {@link #onBackBtnClick()}), right_text, right_progress, night_mode_overlay and
 * swipe_overlay. The root takes the day or night background the screen gives. A screen that builds
 * the intent of a next screen ({@link #buildIntent()}) is a splash and runs the splash flow below.
 */
public class BaseActivity extends com.ss.android.common.app.BaseActivity {

    protected View mRootView;
    protected View mTitleBar;
    protected TextView mTitleView;
    protected View mBackBtn;
    public TextView mRightBtn;
    protected ProgressBar mRightProgress;
    protected View mNightModeOverlay;
    /** Whether the screen was set up in the night theme. */
    protected boolean mIsNightMode;
    protected SwipeOverlayFrameLayout mSwipeOverlay;
    private boolean optimizeViewHierarchy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getLayout();
        if (layout != 0 && !setsOwnContent()) {
            setContentView(layout);
        }
        init();
        if (buildIntent() != null) {
            startSplashFlow();
        }
    }

    /** The screen's layout, or 0 when the screen sets its content itself. */
    protected int getLayout() {
        return 0;
    }

    /** True for screens that call setContentView themselves even though getLayout() names their layout. */
    protected boolean setsOwnContent() {
        return false;
    }

    protected void init() {
        mRootView = findViewById(R.id.root_view);
        mTitleBar = findViewById(R.id.title_bar);
        mTitleView = (TextView) findViewById(R.id.title);
        mBackBtn = findViewById(R.id.back);
        mRightBtn = (TextView) findViewById(R.id.right_text);
        mRightProgress = (ProgressBar) findViewById(R.id.right_progress);
        mNightModeOverlay = findViewById(R.id.night_mode_overlay);
        mSwipeOverlay = (SwipeOverlayFrameLayout) findViewById(R.id.swipe_overlay);
        if (mBackBtn != null) {
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackBtnClick();
                }
            });
        }
        if (mSwipeOverlay != null) {
            mSwipeOverlay.setSwipeEnabled(useSwipe());
            mSwipeOverlay.setSwipeRightEnabled(useSwipeRight());
        }
        mIsNightMode = NightMode.isNightMode();
        int background = mIsNightMode ? getNightBackgroundRes() : getDayBackgroundRes();
        if (mRootView != null && background != 0) {
            mRootView.setBackgroundResource(background);
        }
    }

    protected int getDayBackgroundRes() {
        return 0;
    }

    protected int getNightBackgroundRes() {
        return 0;
    }

    public void onBackBtnClick() {
        onBackPressed();
    }

    /** The activity's own transition, for callers that close or open screens themselves. */
    public void superOverridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    /** Whether a swipe may close the screen. */
    protected boolean useSwipe() {
        return false;
    }

    /** Whether that swipe may go to the right. */
    protected boolean useSwipeRight() {
        return true;
    }

    /** Asks that the screen's view hierarchy be kept as the layout gives it. */
    protected void requestDisableOptimizeViewHierarchy() {
        optimizeViewHierarchy = false;
    }

    public boolean isOptimizeViewHierarchy() {
        return optimizeViewHierarchy;
    }

    // The splash flow (BaseSplashActivity and SplashActivity override these steps): show the
    // splash (an ad when one is ready), then go to the next screen; message 102 ends the splash.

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

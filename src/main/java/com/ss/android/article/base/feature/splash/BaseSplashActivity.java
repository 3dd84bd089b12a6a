/*
 * Abstract splash screen that adds video splash ads, a wait for a lite UI config before leaving,
 * and login-result bookkeeping on top of BaseActivity. onCreate registers a one-shot lifecycle
 * callback that runs startSplash for the next activity created, or waits until that activity's
 * feed reports ready when it is a FeedPageHost or FeedFragment. showSplashAd plays video ads
 * through a video controller and listener objects. These share releaseReason and videoCompleted
 * with onStop, which releases the media. goToMain either leaves at once or shows a dialog and
 * waits for onConfigUpdated, a cancel or message 12, all of which end in onLiteUiRequestResult.
 * buildIntent copies the flags gathered in readIntent and onActivityResult onto the subclass's
 * target intent.
 */
package com.ss.android.article.base.feature.splash;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.bytedance.ttstat.LaunchTracer;
import com.ss.android.abtest.ABTestManager;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.v2.AccountService;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.ConfigUpdateManager;
import com.ss.android.article.base.feature.feed.FeedFragment;
import com.ss.android.article.base.feature.feed.FeedPageHost;
import com.ss.android.article.base.feature.shrink.extend.ArticleBaseExtendManager;
import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.utils.TimingHelper;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.event.EventLogger;
import com.ss.android.newmedia.activity.BaseActivity;
import com.ss.android.perf.trace.PerfTracer;
import com.ss.android.perf.trace.TraceSession;
import com.ss.android.splashad.AdManager;
import com.ss.android.splashad.SplashTimer;
import com.ss.android.splashad.model.AdInfo;
import com.ss.android.splashad.video.VideoInfo;
import com.ss.android.theme.NightMode;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSplashActivity extends BaseActivity implements ConfigUpdateManager.Callback {

    /**
     * Unregisters itself on the first activity creation it sees, so startSplash is set up for one
     * activity only.
     */
    private static class SplashLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
            // Unregistering first keeps a second created activity from starting the splash logic
            // again.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            // Feed hosts get a ready callback instead of an immediate start; the callback removes
            // itself after one onReady, so startSplash runs once per host.
            if(activity instanceof FeedPageHost) {
                ((FeedPageHost) activity).registerCallback(new FeedFragment.Callback() {
                    @Override
                    public void onReady() {
                        startSplash(activity);
                        ((FeedPageHost) activity).unregisterCallback(this);
                    }
                });
            } else if (activity instanceof FeedFragment) {
                ((FeedFragment) activity).registerCallback(new FeedFragment.Callback() {
                    @Override
                    public void onReady() {
                        startSplash(activity);
                        ((FeedFragment) activity).unregisterCallback(this);
                    }
                });
            } else {
                // Any other activity type starts at once.
                startSplash(activity);
            }
        }

        /**
         * The remaining lifecycle events are not needed and are left empty.
         */
        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Set only from the "view_update" extra in readIntent and forwarded by buildIntent; it is
     * never reset to false.
     */
    private boolean viewUpdate = false;
    /**
     * Holds the last positive auth_ext_value returned by a login screen; buildIntent forwards it
     * only when above zero.
     */
    private int ssoAuthValue = 0;
    private boolean promptUploadContacts = false;

    private ImageView splashImage;
    private FrameLayout videoContainer;
    private ViewGroup splashContainer;
    private IVideoController videoController;
    private IVideoController.ISplashAdListener splashAdListener;
    /**
     * Package-private so the listener classes can write it; onStop passes it to
     * releaseMediaFromSplash. Values set in this package: 1 after an ad click, 2 on a skip, 7 when
     * stopped without finishing.
     */
    int releaseReason = 0;
    /**
     * Set by BaseSplashVideoListener.onComplete; onStop passes its negation, so a finished video
     * is released with false.
     */
    boolean videoCompleted = false;

    /**
     * Shown by goToMain while waiting for the lite UI config, and dismissed by
     * onLiteUiRequestResult.
     */
    private ProgressDialog progressDialog;
    private AccountService accountService;

    /**
     * Runs only when AppContext enables extend init, passing the fixed tag string as given.
     */
    private static void initExtendManager(Context context){
        if (AppContext.getInstance().isExtendInitEnabled()) {
            ArticleBaseExtendManager.getInstance().onContextEventWithTag(context, "54d471f6bcae41e8b291a69ee4a61ebb");
        }
    }

    /**
     * Runs extend init, extend attach, the context event and onSplashStarted in that order inside
     * one trace session; for an activity class named X the session ends with the label
     * "SplayDelayInX".
     */
    public static void startSplash(Activity activity){
        TraceSession.begin();
        initExtendManager(activity);
        attachExtendManager(activity);
        ArticleBaseExtendManager.getInstance().onContextEvent(activity);
        AppContext.getInstance().onSplashStarted(activity);
        TraceSession.end("SplayDelayIn" + activity.getClass().getSimpleName());
    }

    private void logAdEvent(String tag, String label, long adId, JSONObject json) {
        // Passes 0 as the extra value and 3 (1 | 2) as flags, the same as the download listeners
        // in this package.
        AdEventLogger.logEvent(this, tag, label, adId, 0L, json, 1 | 2);
    }

    public static void attachExtendManager(Activity activity){
        if (AppContext.getInstance().isExtendAttachEnabled()) {
            ArticleBaseExtendManager.getInstance().onActivityEvent(activity);
        }
    }

    /**
     * Posting through the handler runs the success path on the handler's thread instead of the
     * caller's.
     */
    @Override
    public void onConfigUpdated() {
        handler.post(new LiteUiTimeoutRunnable(this));
    }

    @Override
    protected void onDialogResult(DialogInterface dialogInterface, boolean result) {
        super.onDialogResult(dialogInterface, result);
        // A true dialog result pauses timing 10000 and a false one resumes it, paired with the
        // pause and resume in onPause and onResume.
        if (result) {
            TimingHelper.pauseTiming(10000);
        } else {
            TimingHelper.resumeTiming(10000);
        }
    }

    protected void onSplashAdClick(AdInfo adInfo, boolean isVideo) {
        // Clicks that arrive after the splash is done are ignored, so no event is logged and
        // releaseReason is not changed.
        if (splashDone) {
            return;
        }
        JSONObject extraJson = null;
        // log_extra is added only when non-empty; if building the object throws, the event is
        // logged with null extras.
        try {
            extraJson = new JSONObject();
            if (!StringUtils.isEmpty(adInfo.logExtra)) {
                extraJson.put("log_extra", adInfo.logExtra);
            }
        } catch (Exception e) {
            extraJson = null;
        }
        // Video clicks log "click" and banner clicks log "banner_click".
        logAdEvent("splash_ad", isVideo ? "click" : "banner_click", adInfo.adId, extraJson);
        // The reason is recorded before handleAdAction so that a later release in onStop carries
        // it.
        releaseReason = 1;
        // The video is paused only when handleAdAction returns true and a controller exists; image
        // ads create none.
        if (handleAdAction(adInfo, extraJson) && videoController != null) {
            videoController.pauseVideo();
        }
    }

    protected void logNewTab(String tag) {
        logEvent("new_tab", tag);
    }

    void logEvent(String tag, String label) {
        EventLogger.logEvent(this, tag, label);
    }

    void onLiteUiRequestResult(boolean result) {
        try {
            // Removing message 12 stops the 5 s fallback from running this method a second time
            // after an earlier result.
            handler.removeMessages(12);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (result) {
                logEvent("lite_ui_version", "request_success");
            } else {
                logEvent("lite_ui_version", "request_fail");
            }

            if (Logger.isLoggable()) {
                Logger.log("ObserverManager", result ? "onSuccess " : "onFail BaseSplashActivity");
            }
            // Uses the superclass goToMain so the lite UI check is not started again; any
            // exception in this sequence is printed and swallowed.
            super.goToMain();
            // Clearing the callback keeps a later config update from posting another
            // LiteUiTimeoutRunnable.
            ConfigUpdateManager.setCallback(null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected boolean showSplashAd(AdInfo adInfo) {
        // Returns false for a null ad, and type 0 (image) ads go to the superclass; every other
        // type takes the video path below.
        if (adInfo == null) {
            return false;
        }

        boolean adsShowResult = false;
        boolean isVideoAd = (adInfo.adType != 0);
        if (!isVideoAd) {
            return super.showSplashAd(adInfo);
        }

        Logger.log("BaseSplashActivity", "show Video splash ad");
        VideoInfo videoInfo = adInfo.videoInfo;
        // A video ad without video info fails before any views change.
        if (videoInfo == null) {
            return adsShowResult;
        }

        splashContainer.setVisibility(View.VISIBLE);
        EnumSet<IMediaViewLayout.CtrlFlag> ctrlFlags = EnumSet.of(IMediaViewLayout.CtrlFlag.hideCloseBtn,
            IMediaViewLayout.CtrlFlag.fixedSize);

        // Built with the close button hidden and a fixed size; the listener created next receives
        // its events.
        videoController = VideoControllerProxy.getInstance().createFullController(this, videoContainer, false, ctrlFlags);
        JSONObject videoLogExtra = new JSONObject();
        try {
            videoLogExtra.put("log_extra", adInfo.logExtra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        splashAdListener = new BaseSplashVideoListener(this, videoInfo, adInfo);
        videoController.setSplashAdListener(splashAdListener);

        // Type 3 shows the image and the banner with the video above the dragview; type 2 plays
        // full-container. Any other non-zero type matches neither branch, so the result stays
        // false.
        if (adInfo.adType == 3) {
            splashImage.setVisibility(View.VISIBLE);
            //设置splash广告区域
            RelativeLayout.LayoutParams rlp = (android.widget.RelativeLayout.LayoutParams)splashContainer.getLayoutParams();
            // The container fills both dimensions and is placed above the dragview.
            rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;

            rlp.addRule(RelativeLayout.ABOVE, R.id.dragview);
            splashContainer.setLayoutParams(rlp);

            //计算视频播放的宽/高
            //获取屏幕尺寸
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The available height is the screen height minus the status bar and the splash title
            // bar height.
            int maxHeight = dm.heightPixels - AdManager.getInstance(this).getStatusBarHeight() -
                (int)getResources().getDimension(R.dimen.common_titlebarsplash_height);
            Logger.log("BaseSplashActivity", "splashHeight = " + maxHeight);
            int imgHeight = adInfo.imageInfo.mHeight;

            int videoHeight = adInfo.videoInfo.height;
            Logger.log("BaseSplashActivity", "videoHeight = " + videoHeight);
            Logger.log("BaseSplashActivity", "picHeight = " + imgHeight);

            // Zero heights return before the division below; by now the container is visible and
            // the controller created.
            if(imgHeight == 0 || videoHeight == 0)
               return false;

            // prepareAd runs before playback, and its result is combined with playback success
            // below.
            boolean result = AdManager.getInstance(this).prepareAd(this, adInfo, appId, channel, null, null);
            // The video gets the same scale factor as the image and is centered vertically in the
            // free height. Example: maxHeight 1600, image 800 and video 600 give scale 2.0,
            // finalVideoHeight 1200 and marginTop (1600 - 1200) / 2 = 200.
            float scale = (float)maxHeight/imgHeight;

            int finalVideoHeight = (int)(videoHeight * scale);
            int marginTop = (maxHeight - finalVideoHeight)/2;
            adsShowResult = videoController.playSplashUrl(videoInfo.playUrl, videoInfo.vid, null, null, adInfo.adId,
                dm.widthPixels, finalVideoHeight, videoInfo.posterUrl, null, adInfo.logExtra, marginTop, false, false) && result;

            // The skip view is shown only for skipMode 1.
            skipView.setVisibility(adInfo.skipMode == 1 ? View.VISIBLE : View.GONE);
            skipView.setOnClickListener(new SplashSkipClickListener(this, adInfo));

            View.OnClickListener bannerClickListener = new BaseSplashBannerClickListener(this, videoInfo, adInfo);
            bannerView.setOnClickListener(bannerClickListener);
            if (adsShowResult) {
                logAdEvent("splash_ad", "banner_show", adInfo.adId, videoLogExtra);
            }
        } else if (adInfo.adType == 2) {
            // The skipMode 1 test is passed as playSplashUrl's last argument, with the container's
            // current size as the video size.
            boolean disableSkip = adInfo.skipMode == 1;
            adsShowResult = videoController.playSplashUrl(videoInfo.playUrl, videoInfo.vid, null, null, adInfo.adId,
                splashContainer.getWidth(), splashContainer.getHeight(), videoInfo.posterUrl, null, adInfo.logExtra, 0, true, disableSkip);
            if (adsShowResult) {
                // Only a successful type 2 start records the show time.
                SplashTimer.getInstance().setShowTime(System.currentTimeMillis());
            }
        }
        if(adsShowResult){
            // Message 12 is the only message handled in this class, so message 102 falls through
            // handleMsg to the superclass after the ad's duration.
            handler.sendEmptyMessageDelayed(102, adInfo.getDuration());
        }

        Logger.log("BaseSplashActivity", "is ok? " + adsShowResult);
        // Runs whether or not the ad was shown, so the stop timings and the launch trace end are
        // recorded on failure too.
        onSplashStopped();
        LaunchTracer.onSplashAdShown(this);
        return adsShowResult;
    }

    @Override
    protected void onLaunchCheck() {
        if (!isViewValid()) {
            return;
        }

        // The shown count is read before super.onLaunchCheck runs.
        AppContext appContext = AppContext.getInstance();
        boolean notFirst = appContext.getShownCount() > 0;

        // On the first launch count is 1; otherwise it is shownCount - 1. Example: a shown count
        // of 4 gives 3, and markSecondShown runs if the second threshold is 3 or less.
        int count = 1;
        if (notFirst) {
            count = appContext.getShownCount() - 1;
        }

        super.onLaunchCheck();

        if (!notFirst && appContext.getFirstThreshold() <= count) {
            appContext.markFirstShown();
        } else if (notFirst && appContext.getSecondThreshold() <= count) {
            appContext.markSecondShown();
        }
    }

    /**
     * Subclasses supply the next screen; if it returns null, buildIntent returns null with no
     * extras.
     */
    protected abstract Intent createTargetIntent();

    @Override
    public void goToMain() {
        // The wait happens only when the AB test is off and no lite UI style is cached yet.
        if (!ABTestManager.getInstance(AppContext.getInstance().getSettingsSource()).isEnabled() &&
                !ConfigUpdateManager.getInstance().hasLiteUiStyle()) {
            progressDialog = NightMode.createProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.splash_loading));
            progressDialog.show();
            // Cancel, including a touch outside, goes through SplashCancelListener and ends the
            // wait as a failure.
            progressDialog.setOnCancelListener(new SplashCancelListener(this));
            progressDialog.setCanceledOnTouchOutside(true);

            if (Logger.isLoggable()) {
                Logger.log("BaseSplashActivity", "setFirstConfigUpdateCallback");
            }
            // Registers for the config update first, then queues message 12 as a 5 s fallback.
            // Whichever comes first reaches onLiteUiRequestResult, which removes the other path.
            ConfigUpdateManager.setCallback(this);
            handler.sendEmptyMessageDelayed(12, 5000L);
        } else {
            Logger.log("BaseSplashActivity", "Already got lite ui style, go to main activity.");
            // Calls the superclass directly; calling goToMain here would enter this check again.
            super.goToMain();
        }
    }

    /**
     * Final so subclasses change only createTargetIntent and cannot drop the forwarded extras.
     */
    @Override
    protected final Intent buildIntent() {
        Intent intent = createTargetIntent();
        if (intent != null) {
            if (viewUpdate) {
                intent.putExtra("view_update", true);
            }
            if (ssoAuthValue > 0) {
                intent.putExtra("sso_auth_ext_value", ssoAuthValue);
            }
            if (promptUploadContacts) {
                intent.putExtra("prompt_upload_contacts", true);
            }
        }
        return intent;
    }

    @Override
    protected boolean isQuickLaunch() {
        Intent intent = getIntent();
        // A missing intent or a missing extra both mean a normal launch.
        return intent != null && intent.getBooleanExtra("quick_launch", false);
    }

    /*
     * @see com.ss.android.newmedia.activity.BaseActivity#onPrepare()
     */
    @Override
    protected void onPrepare() {
        super.onPrepare();
    }

    @Override
    protected boolean getScreenSwitch() {
        return super.getScreenSwitch();
    }

    /*
    * @see com.ss.android.newmedia.activity.BaseActivity#readIntent()
    */
    @Override
    protected void readIntent() {
        super.readIntent();

        Intent intent = getIntent();
        // Only a true extra sets the flag; a false or missing one leaves the earlier value.
        if (intent != null && intent.getBooleanExtra("view_update", false)) {
            viewUpdate = true;
        }

        AppContext.getInstance().onSplashCreated(this);
    }

    @Override
    public void handleMsg(Message m) {
        // Messages that arrive once the view is no longer valid are dropped, including the lite UI
        // fallback.
        if (!isViewValid()) {
            return;
        }
        switch (m.what) {
            case 12:
                onLiteUiRequestResult(false);
                break;
            default:
                super.handleMsg(m);
                break;
        }
    }

    @Override
    protected void onSplashStopped() {
        // Timing 10006 is marked and 10003 started before the superclass handles the stop.
        TimingHelper.markTiming(10006);
        TimingHelper.startTiming(10003);
        super.onSplashStopped();
        LaunchTracer.onSplashEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 109 resumes leaving the splash through this class's goToMain, which may start
        // the lite UI wait.
        if (requestCode == 109) {
            goToMain();
            return;
        }

        switch (requestCode) {
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 110:
            case 111:
            {
                // Request 107 clears activityResultPending below but skips the bound checks and
                // the auth value.
                if (107 != requestCode) {
                    AccountManager2 am = AccountManager2.getInstance();
                    if (am != null) {
                        // Each request code logs its success event only when its account is bound;
                        // for example 103 with qq_weibo bound logs "recommend_login_qq_success".
                        if (102 == requestCode && am.isBound("sina_weibo")) {
                            logNewTab("recommend_login_sina_success");
                        }

                        if (103 == requestCode && am.isBound("qq_weibo")) {
                            logNewTab("recommend_login_qq_success");
                        }

                        if (104 == requestCode && am.isBound("qzone_sns")) {
                            logNewTab("recommend_login_qzone_success");
                        }

                        if (105 == requestCode && am.isBound("renren_sns")) {
                            logNewTab("recommend_login_renren_success");
                        }

                        if (106 == requestCode && am.isBound("kaixin_sns")) {
                            logNewTab("recommend_login_kaixin_success");
                        }

                        if (108 == requestCode && am.isBound("weixin")) {
                            logNewTab("login_weixin_success");
                        }

                        if (108 == requestCode && am.isBound("weixin")) {
                            logNewTab("login_weixin_success");
                        }

                        if (110 == requestCode && am.isBound("flyme")) {
                            logNewTab("login_flyme_success");
                        }
                        
                        if (111 == requestCode && am.isBound("huawei")) {
                            logNewTab("login_huawei_success");
                        }
                    }

                    int sns_ext_value = 0;
                    // The auth value is read only from a RESULT_OK result with data; otherwise the
                    // earlier ssoAuthValue is kept.
                    if (resultCode == RESULT_OK && intent != null) {
                        sns_ext_value = intent.getIntExtra("auth_ext_value", 0);
                    }

                    if (sns_ext_value > 0) {
                        this.ssoAuthValue = sns_ext_value;
                    }
                }
            }

            // Cleared for every request code in this group, including 107.
            activityResultPending = false;
            break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Launch tracing and timings 10002 and 10004 start before super.onCreate so they cover it.
        LaunchTracer.onSplashCreate(this);
        TimingHelper.startTiming(10002);
        TimingHelper.startTiming(10004);
        PerfTracer.mark("BaseSplash#onCreateStart");
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so it first fires for an activity created later, not
        // for this one.
        getApplication().registerActivityLifecycleCallbacks(new SplashLifecycleCallbacks());
        // showSplashAd uses these views, so it depends on this lookup having run first.
        videoContainer = findViewById(R.id.g_video_container);
        splashContainer = findViewById(R.id.splash_container);
        accountService = ServiceRouter.getService(AccountService.class);
        splashImage = findViewById(R.id.picture);
        PerfTracer.mark("BaseSplash#onCreateEnd");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timing 10000 is paused after super.onDestroy, as it is in onPause and on a true dialog
        // result.
        TimingHelper.pauseTiming(10000);
    }

    @Override
    protected void onPause() {
        // Pausing before super.onPause and resuming before super.onResume keeps timing 10000
        // stopped while the screen is not in front.
        TimingHelper.pauseTiming(10000);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Timing 10004 is recorded here and again in onResume.
        TimingHelper.recordTiming(10004);
    }

    @Override
    protected void onResume() {
        TimingHelper.resumeTiming(10000);
        super.onResume();

        TimingHelper.recordTiming(10004);
        LaunchTracer.onSplashResume(this);
    }

    @Override
    protected void onStop() {
        // Media is released only while a controller exists and its video is visible.
        if (videoController != null && videoController.isVideoVisible()) {
            Logger.log("BaseSplashActivity", "onStop release media");
            // A stop without finishing overwrites any earlier reason with 7; a finishing activity
            // keeps 0, 1 or 2.
            if (!isFinishing()) {
                releaseReason = 7;
            }
            videoController.releaseMediaFromSplash(!videoCompleted, releaseReason);
        }
        super.onStop();
    }
}

/*
 * Shows a full-screen splash ad, either an image or a video, then closes itself on a timer or when
 * the user acts on the ad. showSplashIfNeeded encodes which ad kinds are ready as capability bits
 * in the launch intent, and onCreate reads those bits to pick between showAdIfAvailable and
 * closing at once. Timed closing runs through WeakHandler messages posted by scheduleFinish and
 * handled in handleMsg. Clicks and skips set adHandled and remove the pending messages, so the
 * timers can't cut short the action the user chose. The pendingFinish and adReady flags let a
 * delayed check and a later onAdReady call agree on when to close.
 */
package com.ss.android.article.base.feature.splash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.article.common.monitor.error.ErrorReporter;
import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ttstat.LaunchMonitor;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.util.PathUtils;
import com.ss.android.common.util.StatusBarImmersion;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.newmedia.activity.browser.BrowserActivity;
import com.ss.android.newmedia.activity.route.UrlRouter;
import com.ss.android.newmedia.util.SplashUtils;
import com.ss.android.splashad.SplashAdManager;
import com.ss.android.splashad.SplashAdTracker;
import com.ss.android.splashad.model.AdInfo;
import com.ss.android.splashad.model.SplashVideoInfo;
import com.ss.android.theme.NightMode;

import java.util.EnumSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdActivity extends BaseSwipeActivity implements WeakHandler.IHandler {
    /**
     * Also used as the request code for the in-app browser, so onActivityResult can recognise that
     * browser returning.
     */
    private static final int HND_ATTACH_TO_ACTIVITY = 101;
    private static final int HND_DISMISS_BACK = 102;
    static final int HND_DISMISS_NON_CLICKABLE = 103;
    private static final int HND_PENDING_CLICK = 104;
    /**
     * Delay before closing after a click whose ad has neither a routable open URL nor a web URL.
     */
    private static final long DELAY_AFTER_CLICK = 4000L;
    private static final long WAIT_DEFAULT = 500L;

    /**
     * Passed to releaseMediaFromSplash in onStop; a banner click sets it to 1, and stopping while
     * not finishing sets it to 7.
     */
    int stopReason = 0;
    /**
     * onStop passes the inverse of this flag to releaseMediaFromSplash.
     */
    boolean videoReleaseBlocked = false;
    /**
     * Subtracted from the image duration to give the show_time logged with clicks and skips.
     */
    protected long showStartTime = 0;
    protected ImageView mainImage;
    protected ImageView actionImage;
    protected View skipView;
    protected LinearLayout actionLayout;
    protected ImageView loadingImage;
    WeakHandler handler = new WeakHandler(this);
    private long splashId = -1;
    private ImageView logoImage;
    /**
     * Set when the delayed check finds a click flag but the ad is not ready yet; onAdReady then
     * closes the activity at once.
     */
    protected boolean pendingFinish = false;
    /**
     * Set by onAdReady when no close is pending, so a later delayed check closes the activity
     * immediately.
     */
    protected boolean adReady = false;
    /**
     * Once set, clicks, the delayed check and onAdReady do nothing; onAdSkipped sets it without
     * checking it.
     */
    protected boolean adHandled = false;
    private RelativeLayout bannerLayout;
    private FrameLayout videoContainer;
    private IVideoController videoController;
    private IVideoController.ISplashAdListener splashAdListener;
    private ViewGroup bannerContainer;
    /**
     * Set from bit 2 of the launch capability; it only decides which dismiss message
     * scheduleFinish posts.
     */
    private boolean canSkipAd;
    private long startTime;

    public static void showSplashIfNeeded(Context context, boolean force) {
        // Returns at once when force is true or when SplashUtils reports that a splash is not
        // allowed.
        if (force || !SplashUtils.isSplashAllowed()) {
            return;
        }
        BaseAppData data = BaseAppData.getInstance2();
        Logger.debug("SplashAdActivity", "shouldShow " + data.isSplashAdEnabled());
        if (data.isSplashAdEnabled() && context != null) {
            SplashAdManager adManager = SplashAdManager.getInstance(context);
            boolean imageReady = adManager.isImageSplashReady(false);
            // The video counts as ready only if the manager also reports video support on this
            // device.
            boolean videoReady = adManager.isVideoSplashReady(false) && adManager.isVideoSupported();
            if (imageReady || videoReady) {
                int aid = AppContext.getInstance().getAppConfig().getAid();
                // The intent action is the class name followed by the app id, so only an activity
                // registered for that action can receive it.
                Intent intent = new Intent(SplashAdActivity.class.getName() + aid);
                int capability = 0;
                // Bit 1 means an image splash is ready and bit 2 means a video one is; for
                // example, both ready gives capability 3.
                if (imageReady) {
                    capability |= 1;
                }
                if (videoReady) {
                    capability |= 2;
                }
                intent.putExtra("show_type_capability", capability);
                intent.putExtra("from_app_start", false);
                List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
                // Starts the activity only when some activity resolves the action, so a missing
                // registration fails quietly instead of throwing.
                if (list != null && list.size() > 0) {
                    context.startActivity(intent);
                }
            }
        }
    }

    private void handleAdAction(@NonNull AdInfo adInfo, boolean bannderClicked,
                                JSONObject logExtra) {
        // Marked handled first and the timed messages removed, so an auto-close can't end the
        // activity while the chosen action is running.
        adHandled = true;
        handler.removeMessages(HND_PENDING_CLICK);
        handler.removeMessages(HND_DISMISS_BACK);
        handler.removeMessages(HND_DISMISS_NON_CLICKABLE);
        try {
            boolean routed = false;
            if (!TextUtils.isEmpty(adInfo.openUrl)) {
                // Routing comes first; a web URL or download is tried only when no open URL is set
                // or the router declines it.
                routed = UrlRouter.openUrl(this, adInfo.openUrl, adInfo.logExtra, adInfo.id, adInfo.forbidJump);
                if (routed && bannderClicked) {
                    if (this.videoController != null) {
                        this.videoController.pauseVideo();
                    }
                }
            }
            if (routed) {
                finish();
            } else if (TextUtils.isEmpty(adInfo.webUrl)) {
                scheduleFinish(DELAY_AFTER_CLICK);
            } else {
                // Action type 2 opens an http web URL in the in-app browser; any other case with a
                // web URL set, except an action type 1 app ad, closes the activity at once.
                if (2 == adInfo.actionType
                        && TTUtils.isHttpUrl(adInfo.webUrl)) {
                    Intent intent = new Intent(this, BrowserActivity.class);
                    intent.setData(Uri.parse(adInfo.webUrl));
                    if (!StringUtils.isEmpty(adInfo.webTitle)) {
                        intent.putExtra("title", adInfo.webTitle);
                    }
                    intent.putExtra("orientation", adInfo.webOrientation);
                    intent.putExtra("ad_id", adInfo.id);
                    intent.putExtra("bundle_download_app_log_extra", adInfo.logExtra);
                    intent.putExtra("bundle_forbid_jump", adInfo.forbidJump);
                    // Started for a result, so that the browser returning triggers
                    // HND_DISMISS_BACK in onActivityResult.
                    startActivityForResult(intent, HND_ATTACH_TO_ACTIVITY);

                    if (bannderClicked) {
                        if (this.videoController != null) {
                            this.videoController.pauseVideo();
                        }
                    }
                } else if (1 == adInfo.actionType) {
                    // An app ad whose package is already installed launches that app and closes;
                    // if the launch throws, the code falls through to the download flow.
                    if (!StringUtils.isEmpty(adInfo.packageName) && PathUtils.isAppInstalled(this, adInfo.packageName)) {
                        try {
                            Intent intent = PathUtils.getLaunchIntent(this, adInfo.packageName);
                            startActivity(intent);
                            finish();
                            return;
                        } catch (Exception ex) {
                            //nothing
                        }
                    }

                    // With no confirmation text, the download goes straight to the storage
                    // permission request; otherwise a dialog asks first and its buttons carry the
                    // ad and log data.
                    if (StringUtils.isEmpty(adInfo.downloadConfirmText)) {
                        JSONObject obj = new JSONObject();
                        JSONObject extJson = new JSONObject();
                        try {
                            extJson.put("url", adInfo.downloadUrl);
                            extJson.put("ad_id", adInfo.id);
                            obj.put("label", "splash_ad");
                            obj.put("ext_json", extJson);
                        } catch (JSONException e) {
                            //nothing
                        }
                        // The JSON built just above, holding the download URL and ad id under
                        // ext_json, goes to the permission callback; a JSON failure leaves it
                        // partly filled.
                        PermissionManager.getInstance().requestPermissions(this,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                new StoragePermissionCallback(this, adInfo, obj));
                        sendAdEvent("splash_ad", "download_confirm", adInfo.id, logExtra);
                    } else {
                        AlertDialogs.DialogBuilder builder = NightMode.createDialogBuilder(this);
                        builder.setMessage(adInfo.downloadConfirmText);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.splash_download_confirm, new DownloadConfirmListener(this, adInfo, logExtra));
                        builder.setNegativeButton(R.string.splash_download_cancel, new DownloadCancelListener(this, adInfo, logExtra));
                        builder.create().show();
                    }
                } else {
                    handler.sendEmptyMessage(HND_DISMISS_BACK);
                }
            }
        } catch (Exception ex) {
            // Any failure in the action is reported, and the activity stays open until a message
            // already queued or a later event closes it.
            ErrorReporter.report(ex);
        }
    }

    private void sendAdEvent(String class_name, String tag, long ad_id, JSONObject logExtra) {
        AdEventLogger.onEvent(this, class_name, tag, ad_id, 0, logExtra, 3);
    }

    /**
     * The clicked value comes from HND_PENDING_CLICK; without a click, or once the ad is ready,
     * the activity closes now, and otherwise the close waits for onAdReady.
     */
    private void onSplashDelayed(boolean clicked) { // handle delay view back
        if (!adHandled) {
            if (!clicked || adReady) {
                scheduleFinish(0);
            } else {
                pendingFinish = true;
            }
        }
    }

    private boolean showVideoSplash(SplashAdManager.SplashAd adInfo) {
        Logger.debug("SplashAdActivity", "show Video splash ad");
        boolean ret = false;
        SplashVideoInfo videoAdInfo = adInfo.videoInfo;
        // Without video info the method returns false, and showAdIfAvailable's caller then closes
        // the activity.
        if (videoAdInfo == null) {
            return ret;
        }
        bannerContainer.setVisibility(View.VISIBLE);
        this.videoController = VideoControllerProxy.getInstance().createFullController(this, videoContainer, false,
                EnumSet.of(IMediaViewLayout.CtrlFlag.hideCloseBtn, IMediaViewLayout.CtrlFlag.fixedSize));
        JSONObject logExtra = new JSONObject();
        try {
            logExtra.put("log_extra", adInfo.logExtra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        splashAdListener = new SplashAdVideoListener(this, videoAdInfo, adInfo);
        this.videoController.setSplashAdListener(splashAdListener);

        // Type 3 plays the video above the splash image inside the banner container, which is
        // stretched to fill the space above that image.
        if (adInfo.splashType == 3) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.addRule(RelativeLayout.ABOVE, R.id.splash_image);
            bannerContainer.setLayoutParams(lp);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Example: a 1920 px screen, a 200 px bottom banner and a 120 px banner dimension give
            // playHeight 1600.
            int playHeight = dm.heightPixels - SplashAdManager.getInstance(this).getBottomBannerHeight()
                    - (int) getResources().getDimension(R.dimen.splash_banner_height);
            int imageHeight = adInfo.imageInfo.mHeight;
            int videoHeight = adInfo.videoInfo.videoHeight;
            // Returns false before any scaling when either height is zero, so the ratio below
            // never divides by zero.
            if (imageHeight == 0 || videoHeight == 0) {
                return ret;
            }

            boolean imageShown = SplashAdManager.getInstance(this).showSplashImage(this, adInfo, this.mainImage, logoImage, null, null);
            // The video height is scaled by playHeight over imageHeight; for example, playHeight
            // 1600, image 1600 and video 800 give 800, and the video is offset by (1600 - 800) / 2
            // = 400 to center it.
            int height = (int) (videoHeight * ((float)playHeight / imageHeight));
            ret = this.videoController.playSplashUrl(videoAdInfo.videoId, videoAdInfo.videoUrl, null, null, adInfo.id,
                    dm.widthPixels, height, videoAdInfo.extraUrls, null, adInfo.logExtra, (playHeight - height) / 2, false, false);
            // Type 3 counts as shown only if both the video and the image are shown.
            ret = ret && imageShown;

            this.skipView.setVisibility(adInfo.skipBtnFlag == 1 ? View.VISIBLE : View.GONE);
            this.skipView.setOnClickListener(new SplashAdSkipListener(this, adInfo));

            SplashVideoBannerClickListener bannerClickListener = new SplashVideoBannerClickListener(this, videoAdInfo, adInfo);
            this.bannerLayout.setOnClickListener(bannerClickListener);

            if (ret) {
                sendAdEvent("splash_ad", "banner_show", adInfo.id, logExtra);
            }
        } else if (adInfo.splashType == 2) {
            // Type 2 fills the banner container's current size, and the skip-button flag is passed
            // as the show-detail option.
            boolean showdetail = adInfo.skipBtnFlag == 1;
            ret = this.videoController.playSplashUrl(videoAdInfo.videoId, videoAdInfo.videoUrl, null, null, adInfo.id,
                    bannerContainer.getWidth(), bannerContainer.getHeight(), videoAdInfo.extraUrls, null, adInfo.logExtra, 0, true, showdetail);
            if (ret) {
                SplashAdTracker.getInstance().recordVideoShowTime(System.currentTimeMillis());
            }
        }
        if (ret) {
            // Closes at the longer of the display time and the video duration; for example, 3000
            // and 5000 close after 5000.
            scheduleFinish(Math.max(adInfo.displayTime, (adInfo.getVideoDuration())));
        }
        return ret;
    }

    /**
     * Pairs with onSplashDelayed: whichever of the two runs second closes the activity, unless the
     * ad was already handled.
     */
    void onAdReady() {
        if (!adHandled) {
            if (pendingFinish) {
                scheduleFinish(0);
            } else {
                adReady = true;
            }
        }
    }

    protected void scheduleFinish(long wait) {
        // Both messages end in onBackPressed; canSkipAd only picks which one, and removing the
        // earlier copy makes the latest wait win.
        if (canSkipAd) {
            handler.removeMessages(HND_DISMISS_BACK);
            Message msg = handler.obtainMessage(HND_DISMISS_BACK);
            handler.sendMessageDelayed(msg, wait);
        } else {
            handler.removeMessages(HND_DISMISS_NON_CLICKABLE);
            Message msg = handler.obtainMessage(HND_DISMISS_NON_CLICKABLE);
            handler.sendMessageDelayed(msg, wait);
        }
    }

    protected void onAdClicked(AdInfo adInfo, boolean isimage) {
        if (!adHandled) {
            JSONObject obj = null;
            try {
                // show_time is the image duration minus showStartTime; area is 0 for an image
                // click and 1 otherwise.
                long showTime = adInfo.getImageDuration() - showStartTime;
                obj = new JSONObject();
                obj.put("show_time", showTime);
                obj.put("area", isimage ? 0 : 1);
                if (!StringUtils.isEmpty(adInfo.logExtra)) {
                    obj.put("log_extra", adInfo.logExtra);
                }
            } catch (Exception ex) {
                // On a JSON failure the event is still logged, with null extra data.
                obj = null;
            }

            AdEventLogger.onEvent(this, "splash_ad", "click", adInfo.id, 0, obj, 3);
            handleAdAction(adInfo, false, obj);
        }
    }

    protected boolean showImageSplash(SplashAdManager.SplashAd adInfo) {
        boolean ret = false;

        SplashAdManager adManager = SplashAdManager.getInstance(this);
        boolean imageReady = false;

        if (adInfo != null) {
            SplashGifListener gifListener = new SplashGifListener(this);
            // A one-element array, so showSplashImage can hand back a flag alongside its boolean
            // result.
            Boolean[] abort = new Boolean[]{false};
            imageReady = adManager.showSplashImage(this, adInfo, this.mainImage, logoImage, gifListener, abort);
            if (imageReady) {
                bannerLayout.setBackgroundResource(R.drawable.splash_banner_bg);
                this.actionImage.setVisibility(adInfo.bannerMode == 2 ? View.VISIBLE : View.GONE);
                this.actionImage.setOnClickListener(new SplashAdClickListener(this, adInfo));

                this.actionLayout.setVisibility(adInfo.bannerMode == 1 ? View.VISIBLE
                        : View.GONE);
                this.actionLayout.setOnClickListener(new SplashAdBannerClickListener(this,
                        adInfo));

                this.skipView.setVisibility(adInfo.skipBtnFlag == 1 ? View.VISIBLE
                        : View.GONE);
                this.skipView.setOnClickListener(new SplashAdDetailClickListener(this,
                        adInfo));

                this.logoImage.setOnClickListener(new SplashAdVideoClickListener(this, adInfo));
                LaunchMonitor.onSplashShow(this);

                ret = true;
                // Example: display time 3000 and image duration 5000 close after 5000, while the
                // delayed check runs at 3000.
                scheduleFinish(Math.max(adInfo.displayTime, adInfo.getImageDuration()));
                // The flag's value is read here, so later writes to abort[0] don't reach the
                // message.
                Message msg = handler.obtainMessage(HND_PENDING_CLICK, abort[0]);
                handler.sendMessageDelayed(msg, Math.min(adInfo.displayTime, adInfo.getImageDuration()));
            }
        }
        return ret;
    }

    protected void skipAd() {
        onBackPressed();
    }

    public void onAdSkipped(AdInfo adInfo) {
        JSONObject obj = null;
        try {
            long showTime = adInfo.getImageDuration() - showStartTime;
            obj = new JSONObject();
            obj.put("show_time", showTime);
            if (!StringUtils.isEmpty(adInfo.logExtra)) {
                obj.put("log_extra", adInfo.logExtra);
            }
        } catch (Exception ex) {
            obj = null;
        }

        AdEventLogger.onEvent(this, "splash_ad", "skip", adInfo.id, 0, obj, 3);
        adHandled = true;
        handler.removeMessages(HND_PENDING_CLICK);

        // The skip text is hidden and a spinner that turns once every 800 ms is shown until the
        // activity closes.
        skipView.findViewById(R.id.splash_skip_text).setVisibility(View.INVISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        RotateAnimation ra = new RotateAnimation(0f, 359f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(800);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setRepeatMode(Animation.RESTART);
        ra.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(ra);

        // A skip closes at once, but through the dismiss message rather than by calling finish
        // directly.
        scheduleFinish(0);
    }

    protected void onBannerAdClicked(AdInfo adInfo, boolean hasclicked) {
        if (!adHandled) {
            JSONObject obj = null;
            try {
                obj = new JSONObject();
                if (!StringUtils.isEmpty(adInfo.logExtra)) {
                    obj.put("log_extra", adInfo.logExtra);
                }
            } catch (Exception ex) {
                obj = null;
            }

            // Logs click when hasclicked is true and banner_click otherwise; stopReason 1 is later
            // passed to releaseMediaFromSplash.
            sendAdEvent("splash_ad", hasclicked ? "click" : "banner_click", adInfo.id, obj);
            stopReason = 1;
            handleAdAction(adInfo, true, obj);
        }
    }

    protected boolean showAdIfAvailable() {
        boolean ret = false;
        SplashAdManager adManager = SplashAdManager.getInstance(this);
        SplashAdManager.SplashAd adInfo = adManager.getSplashAd();
        if (adInfo != null) {
            // Splash type 0 is an image and types 2 and 3 are video; any other type leaves ret
            // false, so the caller closes the activity.
            if (adInfo.splashType == 0) {
                ret = showImageSplash(adInfo);
            } else if (adInfo.splashType == 3
                    || adInfo.splashType == 2) {
                ret = showVideoSplash(adInfo);
            }
        }
        return ret;
    }

    protected void scheduleDefaultFinish() {
        scheduleFinish(WAIT_DEFAULT);
    }

    @Override
    protected StatusBarImmersion.ImmersionBuilder getImmersedStatusBarConfig() {
        return new StatusBarImmersion.ImmersionBuilder()
                .setColorRes(R.color.splash_status_bar)
                .setLightStatusIcons(false)
                .setImmersiveEnabled(false)
                .setContentPadding(true);
    }

    @Override
    public void handleMsg(Message msg) {
        // Messages that arrive after the views are no longer valid are dropped.
        if (!isViewValid()) {
            return;
        }

        switch (msg.what) {
            case HND_DISMISS_BACK:
                skipAd();
                break;
            case HND_DISMISS_NON_CLICKABLE:
                onBackPressed();
                break;
            case HND_PENDING_CLICK:
                boolean clicked = false;
                try {
                    // A missing or non-Boolean object leaves clicked false, which closes the
                    // activity in onSplashDelayed.
                    clicked = (Boolean) msg.obj;
                } catch (Exception ex) {
                    //nothing
                }
                onSplashDelayed(clicked);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == HND_ATTACH_TO_ACTIVITY) {
            handler.sendEmptyMessage(HND_DISMISS_BACK);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The isFinishing check stops a second finish call when several close paths fire.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchMonitor.onSplashCreate(this);
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        splashId = BaseAppData.getInstance2().getPBase();
        // A non-positive id closes the activity before any layout is set.
        if (splashId <= 0) {
            onBackPressed();
            return;
        }

        setContentView(R.layout.splash_activity);

        this.bannerLayout = (RelativeLayout) findViewById(R.id.splash_banner_layout);
        this.logoImage = (ImageView) findViewById(R.id.splash_logo);
        this.mainImage = (ImageView) findViewById(R.id.splash_image);
        this.actionImage = (ImageView) findViewById(R.id.splash_action_image);
        this.actionLayout = (LinearLayout) findViewById(R.id.splash_action_layout);
        this.skipView = findViewById(R.id.splash_skip);
        this.loadingImage = (ImageView) findViewById(R.id.splash_skip_loading);

        this.videoContainer = (FrameLayout) findViewById(R.id.splash_video_frame);
        this.bannerContainer = (ViewGroup) findViewById(R.id.splash_video_layout);

        Intent intent = getIntent();
        if (intent == null) {
            onBackPressed();
            return;
        }
        int mShowTypeCapability = intent.getIntExtra("show_type_capability", 0);
        // Bit 1 allows showing an ad; if it is clear, the activity closes at once through either
        // dismiss path.
        boolean showImage = (mShowTypeCapability & 0x01) == 0x01;
        canSkipAd = (mShowTypeCapability & 0x02) == 0x02;
        if (showImage) {
            // If no ad could be shown, the activity closes right away.
            boolean dismiss = !showAdIfAvailable();
            if (dismiss) {
                onBackPressed();
            }
        } else {
            if (canSkipAd) {
                skipAd();
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingImage != null) {
            // Stops the infinite spinner started by onAdSkipped.
            loadingImage.clearAnimation();
        }
    }

    @Override
    protected void onStop() {
        if (videoController != null) {
            if (videoController.isVideoVisible()) {
                // Stopping while not finishing, for example when the app goes to the background,
                // records stopReason 7.
                if (!isFinishing()) {
                    stopReason = 7;
                }
                videoController.releaseMediaFromSplash(!videoReleaseBlocked, stopReason);
            }
        }
        LaunchMonitor.onSplashStop(this);
        super.onStop();
    }

}

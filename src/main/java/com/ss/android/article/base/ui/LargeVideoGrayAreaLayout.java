/*
 * Shows a feed ad's title and a single action button whose label and click behaviour depend on the
 * ad type: app, action or web. bindAdModel stores the ad and fills a default label; for app ads it
 * starts QueryDownloadInfoTask, whose result on the main thread registers AdDownloadListener,
 * records downloadInfo and sets the label and progress bar from the download state, while other
 * types simply refresh. A click reaches handleClick through ActionClickListener and then hands the
 * download to the ad model, places a call or opens the ad's URL, logging events along the way.
 * bind supplies an optional feed title and the initial downloading look, and progress returns
 * through the listener as a posted DownloadProgressRunnable.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.async.TaskExecutor;
import com.ss.android.ad.model.AdClickTracker;
import com.ss.android.ad.model.AdModel;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.ad.FeedAdModel;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.download.DownloadInfo;
import com.ss.android.common.download.DownloadListener2;
import com.ss.android.common.download.DownloadManager;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.PathUtils;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.theme.NightModeResources;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 短视频灰层页
 */
public class LargeVideoGrayAreaLayout extends RelativeLayout {

    /**
     * Read once in initView and changed by setNightMode; refreshView colours from this field,
     * while setDownloading reads the app setting afresh.
     */
    protected boolean nightMode = false;
    protected ProgressBar progressBar;
    protected TextView actionText = null;

    /**
     * Both hold the same context; getSafeContext prefers the weak one and falls back to the strong
     * field.
     */
    protected WeakReference<Context> contextRef;
    Context context;
    /**
     * Null until bindAdModel accepts an ad; handleClick checks for that, but refreshView, the
     * query task and the click handlers read it directly, so bindAdModel must succeed first.
     */
    FeedAdModel adModel;
    /**
     * Set only while the query finds a live download and cleared otherwise; it names the
     * registration to undo and is passed to the ad model on download clicks.
     */
    DownloadInfo downloadInfo;
    /**
     * One listener instance serves every registration, so unregistering with it matches what was
     * registered.
     */
    final AdDownloadListener downloadListener = new AdDownloadListener();
    private EllipsisTextView titleView;
    private RelativeLayout buttonLayout;
    private QueryDownloadInfoTask queryTask;
    private FeedItem feedItem;

    public LargeVideoGrayAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LargeVideoGrayAreaLayout(Context context) {
        super(context);
        initView(context);
    }

    public LargeVideoGrayAreaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Without network this only shows a toast and leaves clickTimestamp alone; otherwise it stamps
     * the click and lets the ad model handle it, passing downloadInfo and the listener only when
     * download progress is enabled.
     */
    private void startDownload(int source) {
        if (!NetworkInfoUtils.isNetworkAvailable(context)) {
            DimensionUtils.showToast(context, R.string.no_connectivity_alert_load_view);
            return;
        }
        adModel.clickTimestamp = System.currentTimeMillis();

        if (AppContext.getInstance().isDownloadProgressEnabled()) {
            adModel.handleDownloadClick(getSafeContext(), true, source, downloadInfo, downloadListener, 7);
        } else {
            adModel.handleDownloadClick(getSafeContext(), true, source, null, null, 7);
        }
    }

    /**
     * Every constructor ends here. clickListener is a field initializer, which runs after the
     * superclass constructor and before this call, so it is already set when attached to the
     * action text.
     */
    private void initView(Context context) {
        this.context = context;
        contextRef = new WeakReference<>(this.context);
        inflate(context, R.layout.large_video_gray_area_layout, this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        actionText = (TextView) findViewById(R.id.action_text);
        actionText.setOnClickListener(clickListener);
        titleView = (EllipsisTextView) findViewById(R.id.title);
        buttonLayout = (RelativeLayout) findViewById(R.id.button_layout);
        nightMode = AppContext.getInstance().isNightMode();
    }

    private Context getSafeContext() {
        Context context = null;
        if (contextRef != null) {
            context = contextRef.get();
        }

        if (null == context) {
            context = this.context;
        }

        return context;
    }

    /**
     * Cancels any earlier query and registration before looking up the ad's download URL; with
     * progress disabled the view just refreshes to its default state.
     */
    private void queryDownloadStatus() {
        if (AppContext.getInstance().isDownloadProgressEnabled()) {
            cancelQuery();
            queryTask = new QueryDownloadInfoTask();
            TaskExecutor.execute(queryTask, new String[]{adModel.downloadUrl});
        } else {
            refreshView();
        }
    }

    /**
     * Unregisters the listener for the current downloadInfo and interrupts an unfinished query,
     * but leaves downloadInfo itself set.
     */
    private void cancelQuery() {
        if (downloadInfo != null && downloadListener != null) {
            DownloadManager.getInstance().unregisterDownloadListener(context, downloadInfo.id, downloadListener);
        }
        if (queryTask != null && queryTask.getStatus() != AsyncTask.Status.FINISHED) {
            queryTask.cancel(true);
        }

    }

    final View.OnClickListener clickListener = new ActionClickListener(this);

    public class QueryDownloadInfoTask extends AsyncTask<String, Void, DownloadInfo> {
        @Override
        protected DownloadInfo doInBackground(String... params) {
            return queryInfo(params);
        }

        protected DownloadInfo queryInfo(String... params) {
            DownloadInfo result = null;
            // A null parameter array or an empty first URL skips the lookup and yields null, which
            // handleResult treats as no download.
            if (params == null || (params.length >= 1 && TextUtils.isEmpty(params[0]))) {
                // 不查询
            } else if (null != context) {
                String url = params[0];
                result = DownloadManager.getInstance().queryDownloadInfo(context, url);
                if (result != null) {
                    Logger.debug("AdButtonLayout queryDownloadInfo", "result.id = " + result.id + " url = " + url + " fileName = " + result.fileName);
                }
            }
            return result;
        }


        @Override
        protected void onPostExecute(DownloadInfo result) {
            handleResult(result);
        }

        /**
         * Does nothing once cancelled. Otherwise it first resets title, label and colours through
         * refreshView, then overwrites the label from the download record; hasFile is what
         * ApkInstallUtils reports for the ad's package at its app version.
         */
        protected void handleResult(DownloadInfo result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                refreshView();
                boolean hasFile = ApkInstallUtils.isInstalled(context, adModel.appVersion, adModel.packageName);
                try {
                    // A live download needs progress enabled, a record with id above -1, and a
                    // record for which isDownloadSuccessAndFileNotExist is false; only then, and
                    // only while hasFile is false, is the listener registered and the status
                    // shown.
                    if (AppContext.getInstance().isDownloadProgressEnabled() && result != null && result.id > -1 && !DownloadManager.getInstance().isDownloadSuccessAndFileNotExist(context, result)) {
                        if (!hasFile) {
                            Logger.debug("AdButtonLayout QueryDownloadInfoTask", "result.id = " + result.id + " fileName = " + result.fileName);
                            DownloadManager.getInstance().registerDownloadListener(context, result.id, downloadListener, String.valueOf(adModel.id), 7, adModel.logExtra);
                            downloadInfo = result;
                            setDownloading(false);
                            String text = null;
                            // Status codes map to labels: 1 or 2 gives pause and 4 gives
                            // continue2, both with the progress look; 8 gives reinstall when the
                            // downloaded file checks valid and retry otherwise, also with the
                            // progress look; 16 gives continue without it; other codes leave text
                            // null.
                            switch (result.status) {
                                case 1:
                                case 2:
                                    setDownloading(true);
                                    text = getResources().getString(R.string.ss_pause);
                                    break;
                                case 4:
                                    setDownloading(true);
                                    text = getResources().getString(R.string.ss_continue2);
                                    break;
                                case 8:
                                    setDownloading(true);
                                    if (PathUtils.isDownloadedApkValid(context, result.fileName)) {
                                        text = getResources().getString(R.string.ss_download_reinstall);
                                    } else {
                                        text = getResources().getString(R.string.ss_retry);
                                    }
                                    break;
                                case 16:
                                    text = getResources().getString(R.string.ss_continue);
                                    break;
                            }
                            DimensionUtils.setText(actionText, text);
                            // Percent done is computed in long before the cast: 3,000,000 of
                            // 12,000,000 bytes gives 25. An unknown size or a hidden bar shows 0.
                            if (result.totalBytes > 0 && DimensionUtils.isVisible(progressBar)) {
                                int progress = (int) (result.currentBytes * 100 / result.totalBytes);
                                progressBar.setProgress(progress);
                            } else {
                                progressBar.setProgress(0);
                            }
                        } else {
                            // Drops any earlier registration and downloadInfo, then labels
                            // reinstall if PathUtils finds the package, else the installed start
                            // label, since hasFile is true here.
                            if (downloadInfo != null) {
                                DownloadManager.getInstance().unregisterDownloadListener(context, downloadInfo.id, downloadListener);
                            }
                            downloadInfo = null;
                            if (PathUtils.isPackageInstalled(context, adModel.packageName)) {
                                DimensionUtils.setText(actionText, getResources().getString(R.string.ss_download_reinstall));
                            } else {
                                DimensionUtils.setText(actionText, getResources().getString(hasFile ? R.string.ss_download_start_installed : R.string.ss_download_start));
                            }
                            setDownloading(false);
                        }
                    } else {
                        // No live download: the same reset as above, except the start label
                        // follows hasFile.
                        if (downloadInfo != null) {
                            DownloadManager.getInstance().unregisterDownloadListener(context, downloadInfo.id, downloadListener);
                        }
                        downloadInfo = null;
                        if (PathUtils.isPackageInstalled(context, adModel.packageName)) {
                            DimensionUtils.setText(actionText, getResources().getString(R.string.ss_download_reinstall));
                        } else {
                            DimensionUtils.setText(actionText, getResources().getString(hasFile ? R.string.ss_download_start_installed : R.string.ss_download_start));
                        }
                        setDownloading(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * 刷新
     */
    void refreshView() {
        // The feed item's title wins when it has non-blank text; a title of only spaces, or no
        // feed item, falls back to the ad's title.
        if (feedItem != null) {
            if (!StringUtils.isEmpty(feedItem.title) && !StringUtils.isEmpty(feedItem.title.trim())) {
                DimensionUtils.setText(titleView, feedItem.title);
            } else {
                DimensionUtils.setText(titleView, adModel.title);
            }
        } else {
            DimensionUtils.setText(titleView, adModel.title);
        }
        // Resets to the default label with the progress bar hidden; a query result may replace
        // this right after.
        DimensionUtils.setText(actionText, adModel.buttonText);

        DimensionUtils.setVisibility(progressBar, GONE);
        actionText.setTextColor(getResources().getColor(NightModeResources.getResId(R.color.ssxinzi18, nightMode)));
        DimensionUtils.setBackgroundResource(buttonLayout, NightModeResources.getResId(R.drawable.bg_action_button, nightMode));
    }

    class AdDownloadListener implements DownloadListener2 {
        long totalBytes;

        @Override
        public void setDownloadId(long downloadId) {
            // Stores the given download id in the field named totalBytes.
            totalBytes = downloadId;
        }

        @Override
        public void onDownloadProgress(DownloadInfo info, int errorCode, long currentBytes, long speed, long totalBytes) {
            // Posting moves the work onto this view's message queue; the runnable gets this
            // listener with the info, error code, current bytes and speed, and the totalBytes
            // argument is not passed on.
            post(new DownloadProgressRunnable(this, info, errorCode, currentBytes, speed));
        }


    }

    /**
     * 将广告model与view 绑定
     *
     * @param feedItem
     */
    public void bind(FeedItem feedItem) {
        // A null item or one without an article is ignored; otherwise the item's title is used by
        // the next refreshView and its downloading flag sets the look now.
        if (feedItem != null && feedItem.article != null) {
            this.feedItem = feedItem;
            setDownloading(feedItem.article.downloading);
        }
    }

    /**
     * Downloading shows the progress bar with the down-state background and ssxinzi7 text;
     * otherwise it hides the bar and restores the default button look.
     */
    protected void setDownloading(boolean isDownloading) {
        boolean nightMode = AppContext.getInstance().isNightMode();
        if (isDownloading) {
            DimensionUtils.setVisibility(progressBar, VISIBLE);
            actionText.setTextColor(getResources().getColor(NightModeResources.getResId(R.color.ssxinzi7, nightMode)));
            DimensionUtils.setBackgroundResource(buttonLayout, NightModeResources.getResId(R.color.bg_button_down_night, nightMode));
        } else {
            DimensionUtils.setVisibility(progressBar, GONE);
            actionText.setTextColor(getResources().getColor(NightModeResources.getResId(R.color.ssxinzi18, nightMode)));
            DimensionUtils.setBackgroundResource(buttonLayout, NightModeResources.getResId(R.drawable.bg_action_button, nightMode));
        }
    }

    /**
     * 将广告model与view 绑定
     *
     * @param info
     */
    public boolean bindAdModel(AdModel info) {
        // Rejects null, non-FeedAdModel ads and ids of 0 or less, returning false and keeping any
        // previously bound ad.
        if (info == null || !(info instanceof FeedAdModel) || info.id <= 0) {
            return false;
        }
        adModel = (FeedAdModel) info;
        // A missing label is filled in on the model object itself by type; an unknown type keeps
        // it empty.
        if (StringUtils.isEmpty(adModel.buttonText)) {
            if ("app".equals(adModel.type)) {
                adModel.buttonText = context.getResources().getString(R.string.ss_download_app);
            } else if ("action".equals(adModel.type)) {
                adModel.buttonText = context.getResources().getString(R.string.ss_call);
            } else if ("web".equals(adModel.type)) {
                adModel.buttonText = context.getResources().getString(R.string.ss_detail);
            }
        }
        // App ads refresh through the download query, and the other types refresh
        // right away.
        if ("app".equals(adModel.type)) {
            queryDownloadStatus();
        } else {
            refreshView();
        }
        return true;
    }

    /**
     * Does nothing until an ad is bound; unknown types are ignored.
     */
    void handleClick() {
        if (adModel == null) {
            return;
        }
        if ("app".equals(adModel.type)) {
            int source = 2;
            startDownload(source);
        } else if ("action".equals(adModel.type)) {
            handleCallClick();
        } else if ("web".equals(adModel.type)) {
            handleWebClick();
        }
    }

    private void handleCallClick() {
        JSONObject object = new JSONObject();
        // JSONObject.put declares the checked JSONException, hence the try; log_extra is added
        // only when present.
        try {
            if (!StringUtils.isEmpty(adModel.logExtra)) {
                object.put("log_extra", adModel.logExtra);
            }
        } catch (Exception e) {

        }
        // Only action type 1 with a phone number logs click_call and dials; any other type does
        // nothing.
        switch (adModel.actionType) {
            case 1:
                if (!StringUtils.isEmpty(adModel.phoneNumber)) {
                    AdEventLogger.onEvent(context, getEventName(), "click_call", adModel.id, adModel.actionType, object, 2);
                    PathUtils.startPhoneCall(getSafeContext(), adModel.phoneNumber);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logging sits inside the try, so a logging failure still lets the URL open below.
     */
    private void handleWebClick() {
        try {
            JSONObject object = new JSONObject();
            if (!StringUtils.isEmpty(adModel.logExtra)) {
                object.put("log_extra", adModel.logExtra);
            }
            AdEventLogger.onEvent(context, getEventName(), "click", adModel.id, 0, object, 2);
            AdEventLogger.onEvent(context, getEventName(), "ad_click", adModel.id, 0, object, 2);
        } catch (Exception e) {

        }
        AdClickTracker.AdClickEvent clickEvent = new AdClickTracker.AdClickEvent(context, "embeded_ad", null, adModel.id, adModel.logExtra);
        AdClickTracker.handleOpenUrl(getSafeContext(), adModel.openUrl, adModel.webUrl, adModel.webTitle, adModel.webOrientation, true, clickEvent);
    }

    /**
     * No-op when the mode is unchanged; otherwise swaps the background, text colour and progress
     * drawable for the new mode.
     */
    public void setNightMode(boolean night) {
        if (nightMode != night) {
            nightMode = night;
            DimensionUtils.setBackgroundResource(this, NightModeResources.getResId(R.color.ssxinstyle13, nightMode));
            if (actionText != null) {
                actionText.setTextColor(NightModeResources.getColor(context, R.color.ssxinzi7, night));
            }
            if (progressBar != null) {
                Drawable horizontalDrawable = getResources().getDrawable(NightModeResources.getResId(R.drawable.download_progress_horizontal, nightMode));
                progressBar.setProgressDrawable(horizontalDrawable);
                Rect rt = progressBar.getProgressDrawable().getBounds();
                progressBar.getProgressDrawable().setBounds(rt);
            }
        }
    }

    /**
     * Event names by ad type; any other type yields an empty string.
     */
    protected String getEventName() {
        if ("app".equals(adModel.type)) {
            return "feed_download_ad";
        } else if ("action".equals(adModel.type)) {
            return "feed_call";
        } else if ("web".equals(adModel.type)) {
            return "embeded_ad";
        }
        return "";
    }
}

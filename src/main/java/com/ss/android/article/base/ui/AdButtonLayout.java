/*
 * Shows the call-to-action button of a feed ad and reacts to taps on it. bindAd checks the ad
 * model against the enabled flag, fills in a default label by ad type and logs a card show. It
 * then either shows the button at once or, for app ads, queries the download manager on a
 * background task whose onPostExecute sets the label and progress and registers downloadListener.
 * Taps go through clickListener to handleClick, which starts a download, dials a number or opens a
 * landing page depending on the type. feedAd, downloadInfo and queryTask are shared state, so
 * bindAd must set feedAd before any view update or query runs.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.TaskExecutor;
import com.ss.android.ad.core.AdModel;
import com.ss.android.ad.core.click.AdClickEvent;
import com.ss.android.ad.core.click.AdClickTracker;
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

public class AdButtonLayout extends RelativeLayout {

    /**
     * Optional context set by setContextRef; getActiveContext prefers its referent over context
     * for downloads, calls and opening pages.
     */
    protected WeakReference<Context> contextRef;
    protected Context context;
    protected FeedAdModel feedAd;
    /**
     * Download record being tracked; non-null only while downloadListener is registered for its
     * id, and passed to feedAd.download when download progress is enabled.
     */
    DownloadInfo downloadInfo;
    protected boolean nightMode = false;
    /**
     * Tracks whether the progress bar is shown; setDownloading and setNightMode use it to pick the
     * label background.
     */
    protected boolean downloading = false;
    private QueryDownloadInfoTask queryTask;

    protected RelativeLayout adContainer = null;
    protected ProgressBar progressBar = null;
    protected TextView labelView = null;

    final DownloadProgressListener downloadListener = new DownloadProgressListener();
    /**
     * Taken from the last FeedItem given; cached items do not log a card show. It stays unchanged
     * when bindAd gets a null item, as bindAd(ad) does.
     */
    private boolean fromCache = false;
    /**
     * Once setContextRef has been called, card show logs stop for this view.
     */
    private boolean hasContextRef = false;

    int statusCode = 0;

    public AdButtonLayout(Context context) {
        super(context);
        initView(context);
    }

    public AdButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setLabelVisible(Boolean visibility) {
        if (visibility) DimensionUtils.setViewVisibility(labelView, View.VISIBLE);
        else DimensionUtils.setViewVisibility(labelView, View.GONE);
    }

    /**
     * Acts only on a change, so repeated calls with the same value leave the views as they are.
     */
    protected void setDownloading(boolean downloading){
        if (this.downloading != downloading) {
            this.downloading = downloading;
            DimensionUtils.setViewVisibility(progressBar, downloading ? View.VISIBLE : View.GONE);
            if (downloading){
                labelView.setBackgroundResource(NightModeResources.getResId(R.drawable.bg_download_installed, nightMode));
            }else{
                labelView.setBackgroundResource(NightModeResources.getResId(R.drawable.bg_feed_download_bg, nightMode));
            }
        }
    }

    /**
     * Always true here, so every check of it takes its enabled path, such as location 7 and the
     * up-front click logs.
     */
    protected boolean isAdEnabled(){
        return true;
    }
    /**
     * @return true if the ad button is shown
     */
    public boolean bindAd(FeedItem item, AdModel ad, boolean enabled) {
        if (ad == null || !(ad instanceof FeedAdModel)) {
            hideAd();
            return false;
        }

        if (ad.id <= 0) {
            hideAd();
            return false;
        }

        if (item != null) {
            fromCache = item.fromCache;
        }
        feedAd = (FeedAdModel)ad;//save feed ad

        // With isAdEnabled true, an ad of displayType 1 is shown only when enabled is true, and
        // any other displayType only when enabled is false; for example bindAd(ad) passes false,
        // so a displayType 1 ad is hidden.
        if (isAdEnabled() && !enabled && feedAd.displayType == 1) {
            hideAd();
            return false;
        }
        if (isAdEnabled() && enabled && feedAd.displayType != 1) {
            hideAd();
            return false;
        }

        // Fills only an empty label, and only for the three known types; any other type keeps its
        // empty label. The default is written into feedAd itself, so later binds of the same model
        // see it.
        if (StringUtils.isEmpty(feedAd.buttonText)) {
            if ("app".equals(feedAd.type)) {
                feedAd.buttonText = context.getResources().getString(R.string.feed_ad_download_label);
            } else if ("action".equals(feedAd.type)) {
                feedAd.buttonText = context.getResources().getString(R.string.feed_ad_call_label);
            } else if ("web".equals(feedAd.type)) {
                feedAd.buttonText = context.getResources().getString(R.string.feed_ad_read_label);
            }
        }

        if (feedAd.displayType == 1) {
            labelView.setTextColor(NightModeResources.getColor(context, R.color.feed_label_related_ad_text_cl, nightMode));
        }

        // Adds 6dp of right padding; hideAd sets it back to 0.
        if (isAdEnabled() && feedAd.displayType != 1) {
            int padding = (int) DimensionUtils.dip2Px(context, 6.0F);
            setPadding(getPaddingLeft(), getPaddingTop(), padding, getPaddingBottom());
        }

        // For "app" ads the view is made visible later, from QueryDownloadInfoTask.onPostExecute,
        // not here, unless download progress is off.
        if ("app".equals(feedAd.type)) {
            startDownloadQuery();
        } else {
            updateDownloadView();
        }

        sendCardShowLog();
        return true;
    }

    /**
     * A null item or article hides the button; otherwise the article's embedded ad goes through
     * bindAd with enabled false.
     */
    public void bindAdModel(FeedItem item) {
        if (item == null || item.article == null) {
            hideAd();
            return;
        }

        fromCache = item.fromCache;
        AdModel ad = item.article.embeddedAd;
        bindAd(ad);
    }

    public boolean bindAd(AdModel ad) {
        return bindAd(null, ad, false);
    }

    /**
     * Only "app" and "action" ads log card_show; web ads and cached items never do.
     */
    protected void sendCardShowLog(){
        if (isAdEnabled() && !hasContextRef && !fromCache) {
            JSONObject obj = null;
            try{
                obj = new JSONObject();
                if (!StringUtils.isEmpty(feedAd.logExtra)) {
                    obj.put("log_extra", feedAd.logExtra);
                }
            } catch (Exception e) {}
            if ("app".equals(feedAd.type)) {
                AdEventLogger.onEvent(context, getEventName(), "card_show", feedAd.id, 0, obj, 2);
            } else if ("action".equals(feedAd.type)) {
                AdEventLogger.onEvent(context, getEventName(), "card_show", feedAd.id, 0, obj, 2);
            }
        }
    }

    protected int getInflateLayoutId(){
        return R.layout.ss_feed_ad_button_layout;
    }

    /**
     * hasContextRef is set before the null check, so even a null or cleared reference turns off
     * card show logs, while the previous contextRef is kept.
     */
    public void setContextRef(WeakReference<Context> contextRef) {
        hasContextRef = true;
        if (contextRef != null && contextRef.get() != null) {
            this.contextRef = contextRef;
        }
    }

    /**
     * Returns early when the mode is unchanged, so resources are reloaded only on a real switch.
     * The text color set here replaces the one bindAd sets for displayType 1.
     */
    public void setNightMode(boolean mode) {
        if (nightMode == mode) return;
        nightMode = mode;
        if (labelView != null) {
            labelView.setTextColor(NightModeResources.getColor(context, R.color.ssxinzi2, nightMode));
            if (downloading){
                labelView.setBackgroundResource(NightModeResources.getResId(R.drawable.bg_download_installed, nightMode));
            }else{
                labelView.setBackgroundResource(NightModeResources.getResId(R.drawable.bg_feed_download_bg, nightMode));
            }
        }
        if (progressBar != null) {
            // Swaps in the progress drawable for the new mode and re-applies its current bounds.
            Drawable d = getResources().getDrawable(NightModeResources.getResId(R.drawable.download_progressbar, nightMode));
            progressBar.setProgressDrawable(d);
            Rect r = progressBar.getProgressDrawable().getBounds();
            progressBar.getProgressDrawable().setBounds(r);
        }
    }

    /**
     * Field initializers have already run when the constructors call this, so clickListener is set
     * before it is attached. Inflating with this view as root attaches the layout and returns the
     * root, so adContainer is the button layout itself.
     */
    private void initView(Context context) {
        this.context = context;

        if (adContainer == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            adContainer = (RelativeLayout)inflater.inflate(getInflateLayoutId(), this);
            adContainer.setOnClickListener(clickListener);
            progressBar = (ProgressBar)adContainer.findViewById(R.id.progress_bar);
            labelView = (TextView)adContainer.findViewById(R.id.label_view);
        }
    }

    /**
     * Needs feedAd to be bound. Reads night mode from AppContext rather than from nightMode, and
     * sets the framed background only when ads are disabled or displayType is 1.
     */
    void updateDownloadView(){
        DimensionUtils.setText(labelView, feedAd.buttonText);
        DimensionUtils.setViewVisibility(adContainer, View.VISIBLE);
        boolean isNightMode = AppContext.getInstance().isNightModeEnabled();
        if (!isAdEnabled() || feedAd.displayType == 1) {
            adContainer.setBackgroundResource(NightModeResources.getResId(R.drawable.bg_feed_ad_button, isNightMode));
        }
        DimensionUtils.setViewVisibility(labelView, View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the button's space in the layout, while the label and progress bar collapse.
     */
    public void hideAd() {
        DimensionUtils.setViewVisibility(adContainer, View.INVISIBLE);
        DimensionUtils.setViewVisibility(labelView, View.GONE);
        DimensionUtils.setViewVisibility(progressBar, View.GONE);
        AppContext appContext = AppContext.getInstance();
        // Tracking exists only when download progress is on, so it is cancelled only then.
        if (appContext.isAdDownloadProgressEnabled()) cancelDownloadTracking();
        setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
    }

    /**
     * With download progress off, the button is shown at once with its plain label. Otherwise
     * earlier tracking is dropped before a new query starts, so at most one query and one listener
     * are live for this view.
     */
    public void startDownloadQuery() {
        AppContext appContext = AppContext.getInstance();
        if (!appContext.isAdDownloadProgressEnabled()) {
            updateDownloadView();
            return;
        }
        cancelDownloadTracking();
        queryTask = new QueryDownloadInfoTask();
        TaskExecutor.execute(queryTask, new String[]{feedAd.downloadUrl});
    }

    /**
     * Unregisters the listener from the tracked download and cancels a query that has not
     * finished; downloadInfo itself stays set.
     */
    private void cancelDownloadTracking() {
        if (downloadInfo != null && downloadListener != null)
            DownloadManager.getInstance().unregisterDownloadListener(context, downloadInfo.id, downloadListener);
        if (queryTask != null && queryTask.getStatus() != AsyncTask.Status.FINISHED) queryTask.cancel(true);
    }

    /**
     * Does nothing until an ad is bound; unknown types are ignored.
     */
    void handleClick() {
        if (feedAd == null) return;
        if ("app".equals(feedAd.type)) {
            startDownload(2);
        } else if ("action".equals(feedAd.type)) {
            handleActionClick();
        } else if ("web".equals(feedAd.type)) {
            handleWebClick();
        }
    }

    /**
     * Without a network only a toast is shown. The location is 7 when ads are enabled and 6
     * otherwise, the same values registerDownloadListener gets, and clickTime is stamped before
     * the download call. The listener and tracked record are passed only when download progress is
     * enabled.
     */
    private void startDownload(int downloadType) {
        if (!NetworkInfoUtils.isNetworkAvailable(context)) {
            DimensionUtils.showToast(context, R.string.ss_error_no_or_disabled_network);
        } else {
            AppContext appContext = AppContext.getInstance();
            int location = 7;
            if (!isAdEnabled()) location = 6;
            feedAd.clickTime = System.currentTimeMillis();
            if (appContext.isAdDownloadProgressEnabled()) {
                feedAd.download(getActiveContext(), true, downloadType, downloadInfo, downloadListener, location);
            } else {
                feedAd.download(getActiveContext(), true, downloadType, null, null, location);
            }
        }
    }

    /**
     * When ads are enabled the plain click is logged once up front; when they are not, it is
     * logged inside the phone branch instead, so each path logs it at most once. Only actionType 1
     * with a non-empty number goes further: it logs click_call and dials.
     */
    private void handleActionClick() {
        JSONObject obj = new JSONObject();
        try {
            if (!StringUtils.isEmpty(feedAd.logExtra)) {
                obj.put("log_extra", feedAd.logExtra);
            }

        } catch (Exception e) {}
        /* 计入广告统计 */
        if (isAdEnabled()) AdEventLogger.onEvent(context, getEventName(), "click", feedAd.id, 2, obj, 2);

        switch (feedAd.actionType) {
            case 1:
                if (!StringUtils.isEmpty(feedAd.phoneNumber)) {
                    if (!isAdEnabled()) AdEventLogger.onEvent(context, getEventName(), "click", feedAd.id, 2, obj, 2);
                    AdEventLogger.onEvent(context, getEventName(), "click_call", feedAd.id, feedAd.actionType, obj, 2);
                    PathUtils.callPhone(getActiveContext(), feedAd.phoneNumber);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Enabled ads log both click and ad_click; otherwise only click_landingpage is logged, with a
     * different last argument. A failure while building the log data skips the logs, but the page
     * is still opened with openUrl and webUrl handed to AdClickTracker.
     */
    private void handleWebClick() {
        try {
            JSONObject obj = new JSONObject();
            if (!StringUtils.isEmpty(feedAd.logExtra)) {
                obj.put("log_extra", feedAd.logExtra);
            }
            if (isAdEnabled()) {
                AdEventLogger.onEvent(context, getEventName(), "click", feedAd.id, 0, obj, 2);
                AdEventLogger.onEvent(context, getEventName(), "ad_click", feedAd.id, 0, obj, 2);
            } else {
                AdEventLogger.onEvent(context, getEventName(), "click_landingpage", feedAd.id, 0, obj, 1);
            }
        } catch (Exception e) {}
        AdClickEvent adClickEvent = new AdClickEvent(context, "embeded_ad", null, feedAd.id, feedAd.logExtra);
        AdClickTracker.openAd(getActiveContext(), feedAd.openUrl, feedAd.webUrl, feedAd.webTitle, feedAd.orientation, true, adClickEvent);
    }

    /**
     * Returns an empty name for any other type.
     */
    protected String getEventName() {
        if ("app".equals(feedAd.type)) {
            return "feed_download_ad";
        } else if ("action".equals(feedAd.type)) {
            return "feed_call";
        } else if ("web".equals(feedAd.type)) {
            return "embeded_ad";
        }
        return "";
    }

    /**
     * Falls back to the view's own context when no reference was set or its referent is gone.
     */
    private Context getActiveContext() {
        if (contextRef != null && contextRef.get() != null) {
            return contextRef.get();
        }
        return context;
    }

    final OnClickListener clickListener = new OnClickListener() {
        @Override public void onClick(View v) {
            handleClick();
        }
    };

    /**
     * Looks up the download for feedAd.downloadUrl off the main thread; onPostExecute then shows
     * the button and decides whether to track the download.
     */
    public class QueryDownloadInfoTask extends AsyncTask<String, Void, DownloadInfo> {

        protected DownloadInfo doInBackground(String... args) {
            // Returns null for a null array, an empty first URL or a missing context.
            if (args == null || args.length >= 1 && TextUtils.isEmpty(args[0]) || context == null) return null;

            String url = args[0];
            DownloadInfo result = DownloadManager.getInstance().queryDownloadInfo(context, url);
            if (result != null) {
                Logger.debug("AdButtonLayout queryDownloadInfo", "result.id = " + result.id + " url = " + url + " fileName = " + result.fileName);
            }
            return result;
        }

        protected void onPostExecute(DownloadInfo result) {
            super.onPostExecute(result);
            // A task cancelled by cancelDownloadTracking changes nothing.
            if (isCancelled()) return;

            // The button is shown before the download state is handled; the label may be replaced
            // below.
            updateDownloadView();

            // Checked against the ad's app version and package name; it selects the installed hint
            // below.
            boolean fileAlreadyExists = ApkInstallUtils.isInstalled(context, feedAd.appVersion, feedAd.packageName);

            try {
                AppContext appContext = AppContext.getInstance();
                // In any of these cases nothing is tracked: the old listener is removed,
                // downloadInfo is cleared, and the label reads open when the package is installed,
                // else the installed hint or the download label.
                if (!appContext.isAdDownloadProgressEnabled()
                    || result == null || result.id <= -1
                    || DownloadManager.getInstance().isDownloadSuccessAndFileNotExist(context, result)
                    || fileAlreadyExists) {
                    if (downloadInfo != null) {
                        DownloadManager.getInstance().unregisterDownloadListener(context, downloadInfo.id, downloadListener);
                    }
                    downloadInfo = null;
                    if (PathUtils.isAppInstalled(context, feedAd.packageName)) {
                        DimensionUtils.setText(labelView, getResources().getString(R.string.ss_download_manager_open_apk));
                    } else {
                        int id = fileAlreadyExists ? R.string.ss_download_manager_installed_hint : R.string.ss_feed_ad_download;
                        String label = getResources().getString(id);
                        DimensionUtils.setText(labelView, label);
                    }
                    setDownloading(false);
                    return;
                }

                Logger.debug("AdButtonLayout QueryDownloadInfoTask", "result.id = " + result.id + " fileName = " + result.fileName);
                // Registers for updates on the found download, then keeps it so
                // cancelDownloadTracking can unregister it later.
                int downloadLocation = isAdEnabled() ? 7 : 6;
                DownloadManager.getInstance().registerDownloadListener(context, result.id, downloadListener, String.valueOf(feedAd.id), downloadLocation, feedAd.logExtra);
                downloadInfo = result;

                String label = null;
                // Resets first, so only statuses 1, 2, 4 and 8 end with the progress bar shown; 16
                // and any other value leave it hidden, and an unlisted status leaves the label
                // null.
                setDownloading(false);
                switch (result.status) {
                    case 1: case 2:
                    setDownloading(true);
                    label = getResources().getString(R.string.ss_download_status_pause);
                    break;
                    case 4:
                        setDownloading(true);
                        label = getResources().getString(R.string.ss_download_status_go_on);
                        break;
                    case 8:
                        setDownloading(true);
                        // For status 8 the label reads open when the file's APK is installed, else
                        // install.
                        label = PathUtils.isApkInstalled(context, result.fileName) ? getResources().getString(R.string.ss_download_manager_open_apk) : getResources().getString(R.string.ss_feed_ad_install);
                        break;
                    case 16:
                        label = getResources().getString(R.string.ss_feed_ad_retry_download);
                        break;
                }
                DimensionUtils.setText(labelView, label);
                if (result.totalBytes > 0 && DimensionUtils.isViewVisible(progressBar)) {
                    // The percentage is computed in long arithmetic before the cast, e.g. 25 of
                    // 100 bytes gives 25; a zero total or a hidden bar resets the progress to 0,
                    // which also avoids dividing by zero.
                    int progress = (int) (result.currentBytes * 100 / result.totalBytes);
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setProgress(0);
                }
            } catch(Exception e){e.printStackTrace();}
        }
    }

    /**
     * Receives progress for the tracked download and hands each update to the UI.
     */
    class DownloadProgressListener implements DownloadListener2 {

        long downloadedSize;

        @Override public void setTotalSize(long totalSize) {
            this.downloadedSize = totalSize;
        }

        @Override
        public void onProgressUpdate(final DownloadInfo info, final int status, final long dprogress, final long newProgress, final long newSpeed) {
            // View.post queues the update on the UI thread, so this may be called from any thread;
            // dprogress and newProgress are passed on, and the speed is dropped.
            adContainer.post(new DownloadStatusTask(this, info, status, dprogress, newProgress));
        }
    }

}

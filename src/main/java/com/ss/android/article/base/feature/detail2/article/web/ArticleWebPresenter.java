/*
 * Drives an article detail web view. It receives web client and chrome callbacks, forwards them to
 * the attached WebDetailView and to the load monitor in the shared WebBridge2 page state, and
 * decides how each URL the page tries to open is handled. URLs with the bytedance scheme go to
 * handleBridgeUrl, which dispatches them by host to images, video, search, profiles and
 * impressions; hosts it does not know go to the PlatformChecker JS bridge. When a page finishes,
 * it injects cached or freshly fetched article info through DetailDataManager. onCreate must run
 * before any JS bridge method, because onCreate builds the bridge, web helper and title updater
 * and binds them to pageState's web view.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.article.base.feature.app.jsbridge.BaseJsBridge;
import com.ss.android.article.base.feature.app.scheme.SchemeWhitelist;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail.view.DefaultTitleUpdater;
import com.ss.android.article.base.feature.detail.view.DetailWebHelper;
import com.ss.android.article.base.feature.detail.view.TitleUpdater;
import com.ss.android.article.base.feature.detail2.JsBridgeHolder;
import com.ss.android.article.base.feature.detail2.article.ui.WebBridge2;
import com.ss.android.article.base.feature.detail2.article.view.WebDetailView;
import com.ss.android.article.base.feature.detail2.bridge.PlatformChecker;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager;
import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.pgc.PgcActivity;
import com.ss.android.article.base.feature.video.MediaHelper;
import com.ss.android.article.base.utils.UrlSuffixUtils;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.stat.EventLogger;
import com.ss.android.common.util.MiscUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.common.util.WebViewLoader;
import com.ss.android.image.model.ImageInfo;
import com.ss.android.model.BaseItem;
import com.ss.android.newmedia.invoke.AppInvoker;
import com.ss.android.newmedia.invoke.AppInvokerFactory;
import com.ss.android.newmedia.redirect.OriginInfo;
import com.ss.android.newmedia.transition.UrlResolver;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.newmedia.web.BridgeMessage;
import com.ss.android.newmedia.webview.WebViewHelper;
import com.ss.android.res.AppResources;
import com.ss.android.theme.NightMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleWebPresenter extends MvpPresenter<WebDetailView> implements JsBridgeHolder, BridgeMessage.WebClientCallback, BridgeMessage.WebChromeCallback {

    private static final String TAG = ArticleWebPresenter.class.getName();
    int mode = 0;
    DetailParams params;
    /**
     * Shared page state that supplies the web view, its load monitor and the pageLoaded flag.
     * onCreate dereferences it, so it must be non-null by then; the callbacks check it for null.
     */
    WebBridge2 pageState;
    /**
     * Redirect data compared against loaded URLs in matchOriginInfo and onPageFinished; while it
     * is null, both comparisons are skipped.
     */
    OriginInfo originInfo;
    /**
     * Created in onCreate. The pause, resume, destroy, state, result and event methods call it
     * without a null check, so they require onCreate to have run.
     */
    private PlatformChecker jsBridge;
    AppContext appData;
    TitleUpdater detailHelper;
    private DetailDataManager dataLoader;
    private DetailWebHelper webHelper;
    private FeedCountManager statsHelper;
    private PlatformChecker.DomReadyListener domReadyListener;

    /**
     * Only stores collaborators. The web helper, title updater and JS bridge are built later in
     * onCreate, once a view is attached.
     */
    public ArticleWebPresenter(Context context, DetailParams value, WebBridge2 state, DetailDataManager data, PlatformChecker.DomReadyListener listener) {
        super(context);
        this.params = value;
        this.appData = AppContext.getInstance();
        this.statsHelper = FeedCountManager.getInstance(context);
        this.domReadyListener = listener;
        this.pageState = state;
        this.dataLoader = data;
    }

    /**
     * When check is true, asks each app invoker listed by appData, in order, to open the URL and
     * stops at the first that succeeds. If none does, or check is false, it starts a browser and
     * passes the current page URL along only when that is an http URL, null otherwise. Any
     * exception is printed and swallowed, so a failed open does nothing.
     */
    private void openExternal(WebView web, String url, boolean check) {
        try {
            boolean opened = false;
            if (Logger.isDebugEnabled()) {
                Logger.verbose(TAG, web.getUrl() + " " + url);
            }
            int[] appIds = appData.getAppInvokerIds();
            if (check) {
                if (appIds != null && appIds.length > 0) {
                    for (int appId : appIds) {
                        AppInvoker appInvoker = AppInvokerFactory.get(appId);
                        if (appInvoker != null && appInvoker.tryOpen(getContext(), url)) {
                            opened = true;
                            break;
                        }
                    }
                }
            }

            if (!opened) {
                String 渠道链接 = web.getUrl();
                渠道链接 = TTUtils.isHttpUrl(渠道链接) ? 渠道链接 : null;
                UrlSuffixUtils.startBrowser(getContext(), url, true, 渠道链接);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void embedContextInfo(WebBridge2 pageState, ArticleInfo item, boolean initWeb) {
        boolean contentInserted = false;
        boolean infoEmbedded = false;
        if (item != null && pageState != null) {
            String divString = item.insertDivData;
            if (initWeb) {
                if (!StringUtils.isEmpty(divString)) {
                    // insertDivData is placed verbatim as the call argument, so it must already be
                    // a valid JavaScript expression.
                    divString = "javascript:insertDiv(" + divString + ")";
                    WebViewLoader.loadUrl(pageState.webView, divString);
                    contentInserted = true;
                }
            }
            try {
                String infoScript = item.infoScript;
                if (!StringUtils.isEmpty(infoScript)) {
                    infoScript = "javascript:" + infoScript;
                    infoEmbedded = true;
                    WebViewLoader.loadUrl(pageState.webView, infoScript);
                }

            } catch (Exception e_7) {
                Logger.warn(TAG, "load info script exception: " + e_7);
            }
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "embedContextInfo " + params.groupId + " " + contentInserted + " " + infoEmbedded);
            }
        }
    }

    /**
     * Uses the detail model's image list when there is one. Only when that gives nothing and url
     * is http does it fall back to a single image built from url; index is passed on unchanged.
     * With an empty url, or no list and a non-http url, nothing is logged or shown.
     */
    private void showLargeImage(String url, int index) {
        List<ImageInfo> imgList = null;
        if (StringUtils.isEmpty(url)) {
            return;
        }
        imgList = new ArrayList<ImageInfo>();
        if (params.detailModel != null && params.detailModel.imageList != null) {
            imgList.addAll(params.detailModel.imageList);
        }
        if (imgList.isEmpty() && TTUtils.isHttpUrl(url)) {
            imgList.add(new ImageInfo(url, null));
        }
        if (!imgList.isEmpty()) {
            EventLogger.onEvent(getContext(), "image", "enter_detail");
            if (hasMvpView()) {
                getMvpView().showLargeImages(imgList, index);
            }
        }
    }


    /**
     * Dispatches a bytedance-scheme URL by its host, with query parameters carrying the arguments.
     * An unparsable URL is ignored. Hosts not listed here go to the JS bridge, and only if the
     * bridge reports it can handle the URI.
     */
    private void handleBridgeUrl(WebView web, String url) {
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            // ignore
        }
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        // When set, the current article supplies the ids for the video and impression branches in
        // preference to the params fields.
        Article directArticle = params.article;

        if ("domReady".equals(host)) {
            if (domReadyListener != null) {
                domReadyListener.onDomReady(web);
            }
        } else if ("large_image".equals(host)) {
            String urlStr = uri.getQueryParameter("url");
            String indexStr = uri.getQueryParameter("index");
            // A missing or non-numeric index falls back to 0, the first image.
            int index = 0;
            try {
                index = Integer.parseInt(indexStr);
            } catch (NumberFormatException e) {
                // ignore
            }
            showLargeImage(urlStr, index);
        } else if ("show_image".equals(host)) {
            // no action for this host
        } else if ("video".equals(host)) {
            String videoId = uri.getQueryParameter("play_url");
            String dataString = uri.getQueryParameter("json");
            String referer = web.getUrl();
            // Ids come from the article when present, otherwise from params. For example, a null
            // article with params.groupId 0 gives no extras bundle, because the bundle is built
            // only for a positive group id.
            long adGroupId = directArticle != null ? directArticle.groupId : params.groupId;
            long adItemId = directArticle != null ? directArticle.itemId : params.itemId;
            int adItemType = directArticle != null ? directArticle.itemType : params.aggrType;
            Bundle extraInfo = null;
            if (adGroupId > 0) {
                extraInfo = new Bundle();
                extraInfo.putLong("group_id", adGroupId);
                extraInfo.putLong("item_id", adItemId);
                extraInfo.putInt("aggr_type", adItemType);
            }
            MediaHelper.startActivity(getContext(), videoId, dataString, referer, ApkInstallUtils.getWebViewInfo(getContext(), web), extraInfo);
            // The play event is logged even when the extras bundle was skipped, using whatever
            // group id was resolved above.
            JSONObject extObject = new JSONObject();
            try {
                extObject.put("item_id", adItemId);
                extObject.put("aggr_type", adItemType);
            } catch (JSONException e) {
                // ignore
            }
            EventLogger.onEvent(getContext(), "video", "play", adGroupId, 0, extObject);
        } else if ("contentchanged".equals(host)) {
            int webHeight = web.getHeight();
            int contentHeight = web.getContentHeight();
            if (Logger.isDebugEnabled()) {
                Logger.verbose(TAG, "content changed " + url + " " + webHeight + " " + contentHeight);
            }
        } else if ("toggle_image".equals(host) || "origin_image".equals(host)) {
            // the tip dialog is shown only at certain counts
            boolean showImage;
            boolean disableDialog = appData.getAppSettings().isLargeImageDialogRepeatEnabled();
            // With the repeat setting on, the dialog shows when the stored count is 1, 4, 9, 19 or
            // 49; with it off, only at 1. The count advances on each tap while it is below the
            // interval, and also whenever the dialog shows. With the setting off it goes 0 to 1,
            // shows at 1 and stops at 2. With it on it shows at 49, moves to 50 and never shows
            // again; the confirm listener also sets 50.
            int showDialogInterval = disableDialog ? 49 : 1;
            int count = appData.getLargeImageDialogCount();
            showImage = (disableDialog && (count == 1 || count == 4 || count == 9 || count == 19)) ||
                    (count == showDialogInterval);
            if (showImage) {
                appData.setLargeImageDialogCount(count + 1);
                AlertDialogs.DialogBuilder dialogBuilder = NightMode.createDialogBuilder(getContext());
                dialogBuilder.setTitle(AppResources.string.large_image_dialog_title);
                dialogBuilder.setMessage(AppResources.string.large_image_dialog_message);
                dialogBuilder.setPositiveButton(getContext().getString(AppResources.string.large_image_dialog_confirm), new LargeImageDialogListener(this));
                dialogBuilder.setNegativeButton(getContext().getString(AppResources.string.large_image_dialog_cancel), null);
                dialogBuilder.show();
            } else if (count < showDialogInterval) {
                appData.setLargeImageDialogCount(count + 1);
            }
        } else if ("user_profile".equals(host)) {
            try {
                String uId = uri.getQueryParameter("user_id");
                // A missing or non-numeric user_id throws here and is only logged; ids of 0 or
                // below are ignored.
                long userId = Long.parseLong(uId);
                if (userId > 0) {
                    appData.openUserProfile(getContext(), userId, "", "", "com", true);
                }
            } catch (Exception e) {
                Logger.warn(TAG, "url user_profile exception: " + url + " " + e);
            }
        } else if ("keywords".equals(host)) {
            try {
                String keyword = uri.getQueryParameter("keyword");
                if (StringUtils.isEmpty(keyword)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClassName(getContext(), "com.ss.android.article.base.feature.search.SearchActivity");
                intent.putExtra("keyword", keyword);
                intent.putExtra("from", "content");
                // Ids default to 0 when no article is set, so the search screen always receives
                // all three extras.
                long adGroupId = 0;
                long adItemId = 0;
                int adItemType = 0;
                BaseItem article = params.article;
                if (article != null) {
                    adGroupId = article.groupId;
                    adItemId = article.itemId;
                    adItemType = article.itemType;
                }
                intent.putExtra("group_id", adGroupId);
                intent.putExtra("item_id", adItemId);
                intent.putExtra("aggr_type", adItemType);
                if (hasMvpView()) {
                    getMvpView().startActivity(intent);
                }
            } catch (Exception e) {
                Logger.warn(TAG, "url search excepton: " + url + " " + e);
            }
        } else if ("media_account".equals(host)) {
            try {
                String mId = uri.getQueryParameter("media_id");
                Long mediaId = Long.parseLong(mId);
                String locInfo = uri.getQueryParameter("loc");
                // loc picks the source passed to PgcActivity. For example, loc=2 gives
                // article_bottom_author, while a missing or 0 loc gives article_top_author. A
                // non-numeric loc or media_id throws and is logged.
                int locId = StringUtils.isEmpty(locInfo) ? 0 : Integer.parseInt(locInfo);
                String fromValue = locId > 0 ? "article_bottom_author" : "article_top_author";
                PgcActivity.start(getContext(), mediaId.longValue(), fromValue);
            } catch (Exception e) {
                Logger.warn(TAG, "url pgc's media_account excepton: " + url + " " + e);
            }
        } else if ("open_origin_url".equals(host)) {
            try {
                String nUrl = uri.getQueryParameter("url");
                // Only http URLs are opened, and installed-app invokers are tried before the
                // browser.
                if (TTUtils.isHttpUrl(nUrl)) {
                    openExternal(web, nUrl, true);
                }
            } catch (Exception e) {
                Logger.warn(TAG, "open_origin_url exception: " + url + " " + e);
            }
        } else if ("article_impression".equals(host)) {
            try {
                // Missing or malformed values parse to 0. The impression is reported only when
                // both the current article's group id and the reported group id are positive.
                long groupId = MiscUtils.parseLong(uri.getQueryParameter("groupid"), 0);
                long itemId = MiscUtils.parseLong(uri.getQueryParameter("item_id"), 0);
                int aggrType = MiscUtils.parseInt(uri.getQueryParameter("aggr_type"), 0);
                if (directArticle != null && directArticle.groupId > 0 && groupId > 0) {
                    appData.onArticleImpression(directArticle.groupId, groupId, itemId, aggrType);
                }
            } catch (Exception e) {
                // ignore
            }
        } else if ("transcode_error".equals(host)) {
            WebBridge2 pageState = this.pageState;
            boolean needUpdateExpiredTime = false;
            // Acts only when the article is not marked transcodeDisabled and canTranscode returns
            // true. It then shows a failure toast and clears the web view's url, page and extra
            // tags, the same three tags shouldOverrideUrlLoading clears before following an http
            // link.
            if (pageState != null && directArticle != null && !directArticle.transcodeDisabled) {
                final boolean isFeed = directArticle.canTranscode();
                needUpdateExpiredTime = isFeed;
            }
            if (needUpdateExpiredTime && pageState != null) {
                ToastUtils.showToast(getContext(), AppResources.string.transcode_error_tip, AppResources.drawable.ic_toast_fail);
                pageState.webView.setTag(AppResources.id.webview_tag_url, null);
                pageState.webView.setTag(AppResources.id.webview_tag_page, null);
                pageState.webView.setTag(AppResources.id.webview_tag_extra, null);
            }
        } else {
            if (jsBridge != null && jsBridge.canHandleUri(uri)) {
                try {
                    jsBridge.handleUri(uri);
                } catch (Exception e) {
                    Logger.warn(TAG, "TTAndroidObj handleUri exception: " + e);
                }
            }
        }

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (hasMvpView()) {
            getMvpView().onShowCustomView(view, callback);
        }
    }

    @Override
    public void onProgressChanged(WebView web, int progress) {
        if (hasMvpView()) {
            getMvpView().onProgressChanged(web, progress);
        }
    }

    @Override
    public void onReceivedError(WebView web, int errorCode, String description, String url) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "onReceivedError " + errorCode + " " + description);
        }

        // Errors reach the load monitor only while a view is attached.
        if (hasMvpView()) {
            WebBridge2 pageState = this.pageState;
            if (pageState != null) {
                pageState.loadMonitor.onReceivedError(web, errorCode, url);
            }
        }
    }

    @Override
    public void onPageStarted(WebView web, String url) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "onPageStarted " + url + " " + web.getOriginalUrl());
        }

        // Every new load resets pageLoaded; onPageFinished sets it again only for asset or http
        // pages.
        WebBridge2 pageState = this.pageState;
        if (pageState != null) {
            pageState.pageLoaded = false;
        }

        if (pageState != null && params.article != null) {
            boolean isSelfUrl = !pageState.isContentLoaded();
            if (url.startsWith("file:///android_asset/article/")) {
                pageState.loadMonitor.onPageStarted(web, url, isSelfUrl, url);
            } else {
                pageState.loadMonitor.onPageStarted(web, url, isSelfUrl, params.article.articleUrl);
            }
            if (hasMvpView()) {
                getMvpView().onPageStarted(web, url);
            }
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView web, String url, boolean isReload, boolean isDownload) {
        // Visited-history updates reach the load monitor only for ad articles, with params.adId
        // above 0, and only while a view is attached.
        if (hasMvpView()) {
            WebBridge2 pageState = this.pageState;
            if (pageState != null) {
                if (params.article != null && params.adId > 0) {
                    pageState.loadMonitor.onUpdateVisitedHistory(web, url, isReload);
                }
            }
        }
    }

    public void resumeJsBridge() {
        jsBridge.resume();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webHelper != null) {
            webHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setJsState(int state, long data) {
        jsBridge.setState(state, data);
    }

    public void updateTitle(String title) {
        if (detailHelper != null) {
            detailHelper.updateTitle(title);
        }
    }

    public void sendJsResult(String event_id, int obj, String type) {
        jsBridge.sendResult(event_id, obj, type);
    }

    public void pauseJsBridge() {
        jsBridge.pause();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView web, String url) {
        boolean loadedByBrowser = true;
        if (StringUtils.isEmpty(url) || !hasMvpView()) {
            return loadedByBrowser;
        }

        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "check url: " + System.currentTimeMillis() + " " + url);
        }

        Uri uri = null;
        String scheme = null;
        try {
            uri = Uri.parse(url);
            scheme = uri.getScheme();
        } catch (Exception e) {
            // ignore
        }

        if (uri != null && scheme != null) {
            if (scheme.equals("bytedance")) {
                // 接口
                handleBridgeUrl(web, url);
            } else if (TTUtils.isHttpUrl(url)) {
                // An http link clears the web view's page, url and extra tags. The view is then
                // told to prepare for and record the navigation, and the load monitor is notified.
                web.setTag(AppResources.id.webview_tag_page, null);
                web.setTag(AppResources.id.webview_tag_url, null);
                web.setTag(AppResources.id.webview_tag_extra, null);
                if (hasMvpView()) {
                    getMvpView().prepareNavigation();
                    getMvpView().onNavigate(url);
                }
                WebBridge2 pageState = this.pageState;
                if (pageState != null) {
                    pageState.loadMonitor.onOverrideUrl(web, url);
                }
                loadedByBrowser = false;
            } else if (scheme.equals("about") || "about:blank".equals(url)) {
                // about URLs clear only the url tag.
                web.setTag(AppResources.id.webview_tag_url, null);
                loadedByBrowser = false;
            } else {
                // 其他协议，当做普通url处理
                try {
                    // sslocal and localsdk URLs are first rewritten by UrlResolver. The result is
                    // opened externally only if appData does not intercept it and either
                    // params.forbidJump is off or the scheme is whitelisted. The whitelist check
                    // uses the scheme read before the rewrite; any failure is ignored.
                    if (scheme.equals("sslocal") || scheme.equals("localsdk")) {
                        url = UrlResolver.resolveLocalUrl(url);
                    }

                    if (!appData.interceptUrl(url) && (!params.forbidJump || SchemeWhitelist.contains(scheme))) {
                        ApkInstallUtils.openUri(getContext(), url);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return loadedByBrowser;
    }

    public void destroyJsBridge() {
        jsBridge.destroy();
    }

    @Override
    public OriginInfo matchOriginInfo(String url) {
        OriginInfo item = null;
        //检测是不是目标URL
        item = originInfo;
        if (url != null && item != null && item.originUrl != null) {
            boolean isTargetUrl = ApkInstallUtils.isSameUrl(url, item.originUrl);
            if (!isTargetUrl) {
                item = null;
            }
        } else {
            item = null;
        }
        return item;
    }


    public void loadArticleInfo(String itemKey, long groupId) {
        // Passes this presenter to ArticleInfoLoadCallback, which receives the result.
        dataLoader.loadArticleInfo(itemKey, groupId, new ArticleInfoLoadCallback(this));
    }

    public void sendEvent(String event, long value) {
        jsBridge.sendEvent(event, value);
    }

    public void sendJsEvent(String type, int obj, String extra) {
        jsBridge.sendEvent(type, obj, extra);
    }

    public OriginInfo getOriginInfo() {
        return originInfo;
    }

    public TitleUpdater getDetailHelper() {
        return detailHelper;
    }

    public DetailWebHelper getWebHelper() {
        return webHelper;
    }

    @Override
    public void fillJsCallParams(String pluginId, Object[] params, HashMap<String, Object> ret) {
        if ("cid".equals(pluginId)) {
            ret.put(pluginId, this.params.adId);
        } else if ("log_extra".equals(pluginId)) {
            ret.put(pluginId, this.params.adDownloadExtra);
        }
    }

    @Override
    public void onShowLargeImages(List<ImageInfo> list, int pos) {
        if (list != null && hasMvpView()) {
            getMvpView().showLargeImages(list, pos);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage msg) {
        return false;
    }

    @Override
    public BaseJsBridge getJsBridge() {
        return jsBridge;
    }

    @Override
    public void onHideCustomView() {
        if (hasMvpView()) {
            getMvpView().onHideCustomView();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (hasMvpView()) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "onPageFinished " + url);
            }

            boolean 是否显示跟评 = false;
            boolean 是否加载JS = false;
            WebBridge2 pageState = this.pageState;
            if (url != null && !url.equals("about:blank") && pageState != null) {
                final Article article = params.article;
                if (article != null) {
                    if (url.startsWith("file:///android_asset/article/")) {
                        //这里是预置的H5文件
                        是否显示跟评 = true;
                        是否加载JS = true;
                        pageState.pageLoaded = true;
                    } else if (TTUtils.isHttpUrl(url)) {
                        //这里为服务器返回的H5文件
                        pageState.pageLoaded = true;
                        if (article.isWebArticle()) {
                            String originUrl = view.getOriginalUrl();
                            if (ApkInstallUtils.isSameUrl(article.articleUrl, url) || ApkInstallUtils.isSameUrl(article.articleUrl, originUrl)
                                    || (originInfo != null && ApkInstallUtils.isSameUrl(originInfo.redirectUrl, url))) {
                                // The same timestamp goes to the article and to both
                                // updateReadTime calls, which differ only in their boolean flag.
                                long currentTime = System.currentTimeMillis();
                                article.lastReadTime = currentTime;
                                article.readTime = currentTime;
                                statsHelper.updateReadTime(article.groupId, article.itemId, currentTime, true);
                                statsHelper.updateReadTime(article.groupId, article.itemId, currentTime, false);
                                是否显示跟评 = true;
                            }
                        }
                    }
                    // Ad pages, with adId above 0, get an ad script built from appData's config;
                    // an empty script is skipped.
                    if (params.adId > 0 && view != null && appData != null) {
                        String script = WebViewHelper.buildAdScript(appData.getAdScriptConfig(), params.adId);
                        if (!StringUtils.isEmpty(script)) {
                            WebViewLoader.loadUrl(view, script);
                        }
                    }
                    WebViewHelper.applyDisplaySettings(view, appData.getWebViewSetting(), params.article.isWebArticle());
                    pageState.loadMonitor.onPageFinished(view, url);
                    if (是否加载JS || 是否显示跟评) {
                        ArticleInfo info = dataLoader.getCachedInfo(article.groupId);
                        long currentTime = System.currentTimeMillis();
                        // Cached info younger than 10 * 60 * 1000 = 600000 ms is embedded at once.
                        // Info fetched 700000 ms ago, for example, is refetched instead, but only
                        // when the network is available; the result goes to ArticleInfoCallback2
                        // and on to the view. Without a network the page gets no info.
                        if (info != null && currentTime - info.fetchTime < 10 * 60 * 1000) {
                            embedContextInfo(pageState, info, 是否加载JS);
                        } else {
                            if (NetworkInfoUtils.isNetworkAvailable(getContext())) {
                                ArticleInfoCallback2 callback = new ArticleInfoCallback2(this);
                                // Pages opened from a notification report the source apn instead
                                // of params.detailSource.
                                dataLoader.fetchArticleInfo(article.getItemKey(), article, params.fromNotification ? "apn" : params.detailSource, callback);
                            }
                        }
                    }

                    if (hasMvpView()) {
                        getMvpView().onPageFinished(view, url);
                    }

                    // For redirected pages, exposes the origin URL, group id and item id as window
                    // globals unless the settings disable the 302 check. JSONObject.quote turns
                    // the URL into a JavaScript string literal; the ids are written as plain
                    // numbers.
                    if (originInfo != null && !TextUtils.isEmpty(originInfo.redirectUrl) && !appData.getAppSettings().disableDetail302Check()) {
                        WebViewLoader.loadUrl(pageState.webView, "javascript:window._toutiao_param_originUrl=" + JSONObject.quote(originInfo.originUrl));
                        WebViewLoader.loadUrl(pageState.webView, "javascript:window._toutiao_param_groupid=" + params.groupId);
                        WebViewLoader.loadUrl(pageState.webView, "javascript:window._toutiao_param_itemid=" + params.itemId);
                    }

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle, Bundle savedInstanceState) {
        super.onCreate(bundle, savedInstanceState);
        detailHelper = new DefaultTitleUpdater(this);
        if (getMvpView().getHostActivity() != null) {
            webHelper = new DetailWebHelper(getMvpView().getHostActivity(), this);
        } else {
            if (!(getContext() instanceof Activity)) {
                throw new RuntimeException("DetailWebInteractor's context must be Activity for now.");
            }
            webHelper = new DetailWebHelper((Activity) getContext(), this);
        }
        // The bridge is bound to pageState's web view and sends its web client and chrome
        // callbacks back to this presenter. It also gets the DOM-ready listener that
        // handleBridgeUrl calls for the domReady host.
        jsBridge = new PlatformChecker(appData, getContext());
        jsBridge.setWebView(pageState.webView);
        jsBridge.setWebChromeCallback((BridgeMessage.WebChromeCallback) this);
        jsBridge.setWebClientCallback((BridgeMessage.WebClientCallback) this);
        jsBridge.setDomReadyListener(domReadyListener);
    }
}

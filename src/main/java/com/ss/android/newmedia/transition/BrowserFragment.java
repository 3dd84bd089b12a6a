package com.ss.android.newmedia.transition;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.download.DownloadInfo;
import com.ss.android.common.download.DownloadListener2;
import com.ss.android.newmedia.activity.browser.BrowserActivity;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.newmedia.webview.SSWebView;

import org.json.JSONObject;

/**
 * The in-app browser: a web view that opens the page its arguments name ("bundle_url"), tells its page
 * listener when a page has shown, and, for an app's landing page, offers that app's download (the
 * arguments' "bundle_download_url") with its progress shown on the download button. The browser
 * screen's share menu shares the page through the share panel.
 */
public class BrowserFragment extends BaseFragment implements BrowserActivity.BrowserCallback {

    /** Told when a page has shown, when a refresh ended and when the page became visible. */
    public interface PageListener {
        void onPageShow();

        void onRefreshFinished(int flag);

        void onPageVisible();
    }

    /** Follows the page's app download and shows its progress on the download button. */
    public class DownloadStatusCallback implements DownloadListener2 {
        public final BrowserFragment fragment = BrowserFragment.this;
        public long downloadId = -1;
        private long totalSize;

        @Override
        public void setTotalSize(long size) {
            totalSize = size;
        }

        @Override
        public void onProgressUpdate(DownloadInfo info, int status, long progress, long newProgress, long speed) {
            handler.post(new DownloadProgressUpdater(this, info, status, totalSize, progress));
        }
    }

    /** Keeps pages in the web view, tells the page listener when one has shown, and asks about bad certificates. */
    public class BrowserWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loading = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (pageListener != null) {
                pageListener.onPageShow();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler errorHandler, SslError error) {
            if (getActivity() == null) {
                errorHandler.cancel();
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setMessage(error.toString())
                    .setPositiveButton(android.R.string.ok, new SslProceedClickListener(this, errorHandler))
                    .setNegativeButton(android.R.string.cancel, new SslCancelClickListener(this, errorHandler))
                    .show();
        }
    }

    /** Shares the page: the share panel's choice goes to ShareItemListener. */
    public class ShareHelper {
        public final BrowserFragment fragment = BrowserFragment.this;

        /** The page as a share, in the app's share content's order: image, title, text, link, campaign. */
        public class ShareContent extends com.ss.android.article.lite.zhenzhen.util.ShareHelper.ShareContent {
            public ShareContent(String imageUrl, String title, String content, String shareUrl, String utmCampaign) {
                super(imageUrl, title, content, shareUrl, utmCampaign);
            }
        }
    }

    final Handler handler = new Handler(Looper.getMainLooper());

    public Context context;
    public SSWebView webView;
    public WebChromeClient webChromeClient = new WebChromeClient();
    public Object jsBridge;
    public boolean loading;
    public String initUrl;
    public long adId;
    public String adIdString = "0";
    public JSONObject logExtra;
    public String eventTag = "detail_ad";
    public String downloadUrl;
    public String downloadAppName;
    public String packageName;
    public int downloadExtra;
    public String downloadSource;
    public DownloadInfo downloadInfo;
    public long downloadId = -1;
    public DownloadStatusCallback downloadStatusListener;
    public boolean finishOnDismiss;
    public boolean dismissHandled;
    public ProgressBar downloadProgressBar;
    public TextView downloadButton;
    private PageListener pageListener;
    private boolean titleHandled;

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    /** Whether the hosting screen shows the page's title itself. */
    public void setTitleHandled(boolean handled) {
        titleHandled = handled;
    }

    public WebView getWebView() {
        return webView;
    }

    /** The layout holding the web view, or 0 for a web view alone. */
    protected int getLayoutId() {
        return 0;
    }

    protected SSWebView initWebView(View rootView) {
        return (SSWebView) rootView;
    }

    /** Readies the bridge between the page's script and the app; plain pages need none. */
    protected void initJsBridge() {
    }

    protected void onThemeChanged() {
        if (webView != null) {
            webView.setBackgroundColor(com.ss.android.theme.NightMode.isNightMode() ? 0xFF252525 : 0xFFFFFFFF);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext().getApplicationContext();
        int layout = getLayoutId();
        View root = layout != 0 ? inflater.inflate(layout, container, false) : new SSWebView(inflater.getContext());
        webView = initWebView(root);
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(new WebDownloadListener(this));
        initJsBridge();
        if (root == webView) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            root = frame;
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            initUrl = args.getString("bundle_url");
            adId = args.getLong("ad_id", 0);
            adIdString = String.valueOf(adId);
            downloadUrl = args.getString("bundle_download_url");
            downloadAppName = args.getString("bundle_download_app_name");
            packageName = args.getString("bundle_app_package_name");
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            downloadStatusListener = new DownloadStatusCallback();
        }
        onThemeChanged();
        if (!TextUtils.isEmpty(initUrl)) {
            loadUrl(initUrl);
        }
    }

    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** Loads the address, unless it is the page shown already and force is false. */
    public void loadUrl(String url, boolean force) {
        if (force || webView == null || !TextUtils.equals(url, webView.getUrl())) {
            loadUrl(url);
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void reloadView() {
        reload();
    }

    public void refreshView() {
        onThemeChanged();
        if (pageListener != null) {
            pageListener.onPageVisible();
        }
    }

    /** The page's title and address go to the share panel; its text is the title as well. */
    @Override
    public void share() {
        if (getActivity() == null || webView == null || TextUtils.isEmpty(webView.getUrl())) {
            return;
        }
        String url = webView.getUrl();
        String title = TextUtils.isEmpty(webView.getTitle()) ? url : webView.getTitle();
        new BaseActionDialog(getActivity(), new ShareItemListener(new ShareHelper(), title, title, url), 0, "",
                BaseActionDialog.DisplayMode.SHARE, null).show();
    }

    /** "Open with browser": the address goes to the phone's own browser. */
    @Override
    public void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Back walks the page history in the browser screen itself. */
    @Override
    public boolean isBackHandled() {
        return false;
    }

    /** A link of the page is a file to download: an app's package goes to the download manager. */
    public void handleDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                    long contentLength) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        long id = ApkInstallUtils.startDownload(url, downloadAppName, context, true, logExtra);
        if (id >= 0 && downloadStatusListener != null) {
            downloadId = id;
            downloadStatusListener.downloadId = id;
        }
    }
}

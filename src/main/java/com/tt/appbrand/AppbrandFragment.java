/*
 * A fragment that shows one mini-app page: a title bar above a web view, either a preloaded one or
 * a new one that loads page-frame.html from the install path with a WebBridge exposed as
 * "ttJSCore". It registers itself with the WebViewManager as a render, and when the web view first
 * becomes ready it sends onAppRoute to the JS core with the path, query, open type and its
 * web-view id. Through the bridge it then answers the page's calls: native containers and video
 * players placed by NativeViewManager, pull-down refresh, and title changes.
 */
package com.tt.appbrand;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tt.appbrand.component.nativeview.NativeContainer;
import com.tt.appbrand.component.nativeview.NativeViewManager;
import com.tt.appbrand.preload.PreloadManager;
import com.tt.appbrand.util.NativeDimenUtil;
import com.tt.appbrand.util.PageUtil;
import com.tt.appbrand.video.TTVideoView;
import com.tt.appbrand.view.NativeNestWebView;
import com.tt.appbrand.webbridge.ComponentIDCreator;
import com.tt.appbrand.webbridge.WebBridge;
import com.tt.appbrandhost.AppBrandLogger;

import org.json.JSONObject;

import java.io.File;

/**
 * One page of the mini app: its title bar and a web view showing the app's page-frame.html. Once
 * the frame is ready the JS core is told to route this page into it (onAppRoute), with the open
 * type the page was reached by.
 */
public class AppbrandFragment extends Fragment implements WebViewManager.IRender {
    private static final String TAG = "AppbrandFragment";

    /**
     * The page URL as passed in the arguments, possibly with a query after '?'; the path and query
     * are split from it on demand.
     */
    private String mPage;
    /**
     * May be set before onCreateView, in which case the argument value is not used.
     */
    private String mOpenType;
    /**
     * Target id for every message sent to the JS core for this page.
     */
    private int mWebViewId;
    /**
     * Guards the first route so onAppRoute is sent once on readiness, however many ready signals
     * arrive.
     */
    private boolean mWebViewReady;
    private AppbrandTitleBar mTitleBar;
    private NativeNestWebView mNestWebView;
    private NativeViewManager mNativeViewManager;
    private FrameLayout mContent;

    public void setOpenType(String openType) {
        mOpenType = openType;
        // Before readiness the value is only stored and goes out with the first route; after it, a
        // fresh onAppRoute is sent with the new type.
        if (mWebViewReady) {
            sendAppRoute();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments the page is "", which also makes the query "".
        mPage = args == null ? "" : args.getString(AppbrandConstant.KEY_PAGE_URL);
        if (mOpenType == null && args != null) {
            mOpenType = args.getString(AppbrandConstant.KEY_OPEN_TYPE);
        }
        View view = inflater.inflate(R.layout.appbrand_fragment_page, container, false);
        mTitleBar = new AppbrandTitleBar(getActivity(), view);
        mTitleBar.initView(true, PageUtil.getPath(mPage));
        mContent = (FrameLayout) view.findViewById(R.id.appbrand_page_content);

        // A preloaded render is used as it comes; only a newly made web view is given JavaScript,
        // the bridge and the page-frame URL here.
        PreloadManager.WebRender preloaded = PreloadManager.getInst().getPreloadWebView();
        NativeNestWebView.NestWebView webView;
        WebBridge webBridge;
        if (preloaded != null) {
            webView = preloaded.webView;
            webBridge = preloaded.webBridge;
        } else {
            webView = new NativeNestWebView.NestWebView(getActivity());
            webView.getSettings().setJavaScriptEnabled(true);
            webBridge = new WebBridge();
            webView.addJavascriptInterface(webBridge, "ttJSCore");
            String installPath = AppbrandApplication.getInst().getAppInstallPath();
            webView.loadUrl(Uri.fromFile(new File(installPath, AppbrandConstant.AppPackage.PAGE_FRAME_NAME)).toString());
        }
        // Points the bridge at this fragment, so the page's bridge calls reach the IRender methods
        // below.
        webBridge.setRender(this);
        // A preloaded view may have finished loading already, so readiness can also arrive through
        // initReady; both lead to onWebviewReady, where the flag keeps it to one route.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onWebviewReady();
            }
        });
        mNestWebView = new NativeNestWebView(getActivity(), webView);
        mContent.addView(mNestWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNativeViewManager = new NativeViewManager(mNestWebView.getNativeLayer());
        // A new id is taken each time the view is created, and routes, messages and the manager
        // all use it.
        mWebViewId = WebviewIdCreator.createWebviewId();
        AppbrandApplicationImpl.getInst().getWebViewManager().addRender(this);
        // The newest page becomes the current render; onHiddenChanged makes a page current again
        // when it is shown.
        AppbrandApplicationImpl.getInst().getWebViewManager().setCurrentRender(this);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AppbrandApplicationImpl.getInst().getWebViewManager().setCurrentRender(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WebViewManager manager = AppbrandApplicationImpl.getInst().getWebViewManager();
        manager.removeRender(this);
        // Clears the current render only if it is this page, so destroying a background page
        // leaves the visible one current.
        if (manager.getCurrentIRender() == this) {
            manager.setCurrentRender(null);
        }
        if (mNestWebView != null) {
            // The web view is destroyed with the fragment's view, whether it was preloaded or
            // created here.
            mNestWebView.getWebView().destroy();
        }
    }

    private void sendAppRoute() {
        try {
            JSONObject data = new JSONObject();
            data.put("path", PageUtil.getPath(mPage));
            // E.g. "pages/detail?id=3&x=1" gives the query "id=3&x=1"; with no '?' the query is
            // "".
            int index = mPage == null ? -1 : mPage.indexOf('?');
            data.put("query", index < 0 ? "" : mPage.substring(index + 1));
            data.put("openType", mOpenType);
            data.put("webviewId", mWebViewId);
            IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
            // With no bridge yet, the route is silently not sent and will not be retried by
            // readiness again.
            if (bridge != null) {
                bridge.sendMsgToJsCore("onAppRoute", data.toString(), mWebViewId);
            }
        } catch (Exception e) {
            // Failures are logged, not thrown, so the web-view callback that triggered the route
            // keeps running.
            AppBrandLogger.e(TAG, "onAppRoute", e);
        }
    }

    @Override
    public void onWebviewReady() {
        if (!mWebViewReady) {
            mWebViewReady = true;
            sendAppRoute();
        }
    }

    @Override
    public void initReady() {
        onWebviewReady();
    }

    @Override
    public void onWebviewRender() {
    }

    @Override
    public void addContainer(int id, String path) {
        try {
            // The "path" argument is JSON holding a position; the container gets a fresh id from
            // ComponentIDCreator and the raw position values, without rx conversion.
            JSONObject position = new JSONObject(path).optJSONObject("position");
            if (position != null) {
                NativeContainer container = new NativeContainer(getActivity(), false, getRenderWidth(), getRenderHeight());
                mNativeViewManager.addView(ComponentIDCreator.create(), container,
                        position.optInt("left"), position.optInt("top"), position.optInt("width"), position.optInt("height"));
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "addContainer", e);
        }
    }

    @Override
    public void updateContainer(int id, String path) {
        try {
            JSONObject json = new JSONObject(path);
            JSONObject position = json.optJSONObject("position");
            if (position != null) {
                // The view to move is picked by the "containerId" in the JSON; nothing changes
                // when the position is absent.
                mNativeViewManager.updateView(json.optInt("containerId"), position.optInt("left"),
                        position.optInt("top"), position.optInt("width"), position.optInt("height"));
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "updateContainer", e);
        }
    }

    @Override
    public void addNativeView(int id, String path, String extraData) {
        AppBrandLogger.d(TAG, "addNativeView " + path + " not supported");
    }

    @Override
    public void updateNativeView(int id, String extraData) {
        AppBrandLogger.d(TAG, "updateNativeView " + id + " not supported");
    }

    /**
     * "video" (from insertVideoPlayer): a player at the args' position, {"position": {left, top,
     * width, height}, "filePath" or "src", "autoplay"}.
     */
    @Override
    public void addInnerNativeView(int containerId, String type, String args) {
        // Only "video" is handled; any other type is logged and ignored.
        if (!"video".equals(type)) {
            AppBrandLogger.d(TAG, "addInnerNativeView " + type + " not supported");
            return;
        }
        try {
            JSONObject json = new JSONObject(args);
            JSONObject position = json.optJSONObject("position");
            TTVideoView video = new TTVideoView(getActivity());
            video.initView();
            // optString returns the fallback only when "filePath" is absent, so filePath wins over
            // src whenever both are present.
            video.setVideoUri(json.optString("filePath", json.optString("src")));
            // The player keeps its "videoPlayerId" when one is given, otherwise it gets a fresh
            // id. Without a position it sits at 0,0, matching the parent's width with wrapped
            // height; with one, each value goes through convertRxToPx.
            mNativeViewManager.addView(json.optInt("videoPlayerId", ComponentIDCreator.create()), video,
                    position == null ? 0 : NativeDimenUtil.convertRxToPx(position.optDouble("left")),
                    position == null ? 0 : NativeDimenUtil.convertRxToPx(position.optDouble("top")),
                    position == null ? ViewGroup.LayoutParams.MATCH_PARENT : NativeDimenUtil.convertRxToPx(position.optDouble("width")),
                    position == null ? ViewGroup.LayoutParams.WRAP_CONTENT : NativeDimenUtil.convertRxToPx(position.optDouble("height")));
            // Playback starts only when autoplay is true; a missing key reads as false.
            if (json.optBoolean("autoplay")) {
                video.startVideo();
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "insert video", e);
        }
    }

    @Override
    public void updateInnerNativeView(int containerId, int id, String extraData) {
        AppBrandLogger.d(TAG, "updateInnerNativeView " + id + " not supported");
    }

    @Override
    public void showKeyboard(int height) {
    }

    @Override
    public void onStartPullDownRefresh() {
        // Forwards the pull as an onPullDownRefresh message with an empty JSON object to this
        // page's web-view id.
        sendToPage("onPullDownRefresh");
    }

    @Override
    public void onStopPullDownRefresh() {
    }

    @Override
    public boolean pullDownRefreshEnabled() {
        AppConfig config = AppbrandApplicationImpl.getInst().getAppConfig();
        // A page's own window replaces the global one completely: a page window with no
        // enablePullDownRefresh gives false even if the global window enables it. The global
        // window is used only when the page has no entry.
        AppConfig.Window window = config == null ? null : config.page.pageConfig.get(PageUtil.getPath(mPage));
        if (window == null && config != null) {
            window = config.global.window;
        }
        return window != null && window.enablePullDownRefresh;
    }

    private void sendToPage(String event) {
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        if (bridge != null) {
            bridge.sendMsgToJsCore(event, "{}", mWebViewId);
        }
    }

    @Override
    public String getPage() {
        return PageUtil.getPath(mPage);
    }

    @Override
    public String getQuery() {
        // Same split as in sendAppRoute: everything after the first '?', or "".
        int index = mPage == null ? -1 : mPage.indexOf('?');
        return index < 0 ? "" : mPage.substring(index + 1);
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public FrameLayout getTopContainer() {
        return mContent;
    }

    @Override
    public void hideTopContainer() {
        // Hides the whole content frame, web view included, not just an overlay.
        mContent.setVisibility(View.GONE);
    }

    @Override
    public int getTitleBarHeight() {
        return mTitleBar.getTitleBarHeight();
    }

    @Override
    public void setNavigationBarTitle(String title) {
        // A null title leaves the current one unchanged.
        if (title != null) {
            mTitleBar.setNavigationBarTitleText(title);
        }
    }

    @Override
    public int getRenderWidth() {
        // 0 until onCreateView has built the nested web view, and before layout.
        return mNestWebView == null ? 0 : mNestWebView.getWidth();
    }

    @Override
    public int getRenderHeight() {
        return mNestWebView == null ? 0 : mNestWebView.getHeight();
    }

    @Override
    public void removeNativeView(int id) {
        mNativeViewManager.removeView(id);
    }

    @Override
    public NativeViewManager getNativeViewManager() {
        return mNativeViewManager;
    }

    @Override
    public void registerPageLife(IPageLife pageLife) {
    }

    @Override
    public void registerkeyBoardStateChange(IKeyBoardStateChange keyBoardStateChange) {
    }

    @Override
    public WebView getWebView() {
        // null until onCreateView has run.
        return mNestWebView == null ? null : mNestWebView.getWebView();
    }

    @Override
    public int getWebViewId() {
        return mWebViewId;
    }

    @Override
    public void showConfimBar() {
    }

    @Override
    public void hideConfimBar() {
    }
}

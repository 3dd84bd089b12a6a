/*
 * Implements PlatformChecker's WebView callback interface and relays each callback to the attached
 * WebDetailView. Most callbacks pass their arguments on unchanged; onProgress also requires the
 * app feature flag. onDomReady first builds an extra JSON object from DetailParams and initializes
 * the page through the WebBridge2 helper, and only then notifies the view. DetailParams and the
 * bridge are the same instances that ArticleDetailPresenter hands to ArticleWebPresenter.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.detail2.article.ui.WebBridge2;
import com.ss.android.article.base.feature.detail2.article.view.WebDetailView;
import com.ss.android.article.base.feature.detail2.bridge.PlatformChecker;
import com.ss.android.article.base.feature.detail2.data.DetailParams;

import org.json.JSONException;
import org.json.JSONObject;

public class WebDetailPresenter extends MvpPresenter<WebDetailView> implements PlatformChecker.WebViewCallback {

    private static final String TAG = WebDetailPresenter.class.getName();

    private DetailParams detailModel;
    private WebBridge2 webBridge;
    /**
     * AppContext singleton, fetched once and then read on every progress update for
     * isFeatureEnabled.
     */
    private AppContext appConfig;

    public WebDetailPresenter(Context context, DetailParams detailModel, WebBridge2 webBridge) {
        super(context);
        this.detailModel = detailModel;
        this.webBridge = webBridge;
        appConfig = AppContext.getInstance();
    }

    @Override
    public void onProgress(int progress) {
        // A negative value is ignored. Zero and any positive value reach the view only when the
        // feature flag is on and a view is attached.
        if (progress < 0) {
            return;
        }
        if (appConfig.isFeatureEnabled()) {
            if (hasMvpView()) {
                getMvpView().onProgress(progress);
            }
        }
    }


    @Override
    public void onDomReady(WebView webView) {
        if (Logger.isDebug()) {
            Logger.d(TAG, "onDomReady");
        }

        // If the WebView, the article or the bridge is missing, nothing is injected and the view's
        // onDomReady is not called either.
        if (webView == null || detailModel.article == null || webBridge == null) {
            return;
        }
        JSONObject extJson = null;
        try {
            // article_type is always put first, and log_extra is added only when adDownloadExtra
            // is non-empty. If put throws, whatever was built up to that point is still passed on.
            extJson = new JSONObject();
            extJson.put("article_type", detailModel.article.articleType);
            if (!StringUtils.isEmpty(detailModel.adDownloadExtra)) {
                extJson.put("log_extra", detailModel.adDownloadExtra);
            }
        } catch (JSONException e) {

        }
        // An invalid article skips bridge initialization, but the view still receives onDomReady.
        if (webBridge != null && detailModel.article.isValid()) {
            webBridge.helper.initWebView(webView, detailModel.article, detailModel.adId, null, extJson);
        }

        if (hasMvpView()) {
            getMvpView().onDomReady();
        }
    }

    /**
     * This callback and the ones after it forward unchanged, and an event that arrives while no
     * view is attached is dropped.
     */
    @Override
    public void onJsEvent(String key, int state, int width, int height, int top, String args) {
        if (hasMvpView()) {
            getMvpView().onJsEvent(key, state, width, height, top, args);
        }
    }

    @Override
    public void onJsMessage(String key, int width, int height, String args) {
        if (hasMvpView()) {
            getMvpView().onJsMessage(key, width, height, args);
        }
    }

    @Override
    public void onLogEvent(String key, String args, long time, int index) {
        if (hasMvpView()) {
            getMvpView().onLogEvent(key, args, time, index);
        }
    }

    @Override
    public void onPageChanged(int position) {
        if (hasMvpView()) {
            getMvpView().onPageChanged(position);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (hasMvpView()) {
            getMvpView().onLoadingChanged(isLoading);
        }
    }

}

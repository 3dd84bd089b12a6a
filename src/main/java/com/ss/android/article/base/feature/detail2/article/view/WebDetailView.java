/*
 * Declares what a web presenter calls on its article page: host access and starting activities,
 * the image viewer, full-screen custom views, web view loading, and the page's bridge reports. The
 * methods from onProgress to onLoadingChanged take the same parameters as
 * PlatformChecker.WebViewCallback, except onDomReady, which has no WebView parameter here.
 */
package com.ss.android.article.base.feature.detail2.article.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.image.model.ImageInfo;

import java.util.List;

/** An article page with a web view, as its web presenters drive it. */
public interface WebDetailView extends MvpView {
    Activity getHostActivity();

    void startActivity(Intent intent);

    void showLargeImages(List<ImageInfo> images, int index);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onProgressChanged(WebView web, int progress);

    void onPageStarted(WebView web, String url);

    void onPageFinished(WebView web, String url);

    void prepareNavigation();

    void onNavigate(String url);

    /**
     * ArticleInfoLoadCallback calls this only when the loaded information is not null and a view
     * is attached.
     */
    void onArticleInfoLoaded(Article article, ArticleInfo info);

    void onProgress(int progress);

    void onDomReady();

    void onJsEvent(String key, int state, int width, int height, int top, String args);

    void onJsMessage(String key, int width, int height, String args);

    void onLogEvent(String key, String args, long time, int index);

    void onPageChanged(int position);

    void onLoadingChanged(boolean isLoading);
}

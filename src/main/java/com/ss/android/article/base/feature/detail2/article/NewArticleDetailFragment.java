/*
 * Shows one article of the detail screen in a web view. It builds the view, then creates a
 * WebBridge2 on the web view and an ArticleDetailPresenter over the screen's params, and renders
 * the article once its content is there. Content from the detail model or from the article is
 * wrapped with an escaped title and loaded against the assets base; when there is none, the
 * article's web address is loaded instead. The presenter calls back through the ArticleDetailView
 * methods: the detail and related callbacks re-render through onDetailLoaded, the info callback
 * puts the media account in the title bar, and favour results update the tool bar. Lifecycle
 * events reach the presenter only while it exists.
 */
package com.ss.android.article.base.feature.detail2.article;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail.presenter.ActionInfo;
import com.ss.android.article.base.feature.detail2.DetailContentFragment;
import com.ss.android.article.base.feature.detail2.article.ui.WebBridge2;
import com.ss.android.article.base.feature.detail2.article.view.ArticleDetailView;
import com.ss.android.article.base.feature.detail2.article.web.ArticleDetailPresenter;
import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.image.Image;
import com.ss.android.image.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The article page of the detail screen: the article's content in a web view, driven by an
 * ArticleDetailPresenter over the screen's params. The screen may place it before the article has
 * loaded (its preload); onDetailLoaded then shows the content. An article without content shows
 * its web address instead.
 */
public class NewArticleDetailFragment extends DetailContentFragment implements ArticleDetailView {
    /**
     * Base and history URL for inline content, so relative links in it resolve under the app's
     * article assets folder.
     */
    static final String BASE_URL = "file:///android_asset/article/";

    private FrameLayout root;
    private WebView webView;
    private WebBridge2 webBridge;
    private ArticleDetailPresenter presenter;
    /**
     * The full-screen view the web page asked to show, or null; only one is shown at a time.
     */
    private View customView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        // JavaScript is on so the page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // The web view fills the root, which later also holds any custom view laid over it.
        root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DetailParams params = getDetailParams();
        // Without params no presenter is made, and the lifecycle methods below skip it.
        if (params == null) {
            return;
        }
        webBridge = new WebBridge2(webView);
        presenter = new ArticleDetailPresenter(getActivity(), params, webBridge, null);
        // The view is attached before onCreate, so the presenter holds it from its start.
        presenter.attachView(this);
        presenter.onCreate(getArguments(), savedInstanceState);
        // Preload case: the page is shown at once when content is already at hand; otherwise the
        // presenter's showDetailContext or showRelated brings it here later.
        if (params.detailModel != null || (params.article != null && params.article.hasContent())) {
            onDetailLoaded();
        }
    }

    /** The article has loaded: shows its content (or its web page). */
    public void onDetailLoaded() {
        DetailParams params = getDetailParams();
        // Guards against calls that arrive before the view exists or when there is no article.
        if (webView == null || params == null || params.article == null) {
            return;
        }
        Article article = params.article;
        // The detail model's content takes precedence over the article's own.
        String content = params.detailModel != null ? params.detailModel.content : article.content;
        if (!TextUtils.isEmpty(content)) {
            // Only the title is escaped, so A & B becomes <h1>A &amp; B</h1>; the content is HTML
            // and goes in as is.
            String title = article.title != null ? "<h1>" + TextUtils.htmlEncode(article.title) + "</h1>" : "";
            webView.loadDataWithBaseURL(BASE_URL, "<html><body>" + title + content + "</body></html>",
                    "text/html", "utf-8", BASE_URL);
            // The bridge is marked loaded only on this inline path, not when a web address is
            // loaded.
            webBridge.setContentLoaded(true);
        } else if (!TextUtils.isEmpty(article.articleUrl)) {
            // With neither content nor address the web view is left as it was, but the favour
            // state and related load below still run.
            webView.loadUrl(article.articleUrl);
        }
        if (getDetailActivity() != null) {
            getDetailActivity().setFavorSelected(article.favorited);
        }
        // Runs on every call, so each re-render asks the presenter for related items again.
        presenter.loadRelated(params.category, article, params.category);
    }

    /** Back first goes back through the pages the reader opened from the article's links. */
    @Override
    public void handleBackPressed() {
        // Goes back one page in the web view's history, for example from a page opened through a
        // link; only at the first page does the screen get the back event.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPressed();
        }
    }

    /** The web view shows what the article page shows (tests and helpers read it). */
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is null without params or after onDestroyView, so these forwards are
        // skipped then.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // onDestroy comes before detachView, and the field is then cleared so later lifecycle
            // calls skip the presenter.
            presenter.onDestroy();
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            // Results of screens the page opened reach the presenter, if it still exists.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showLargeImages(List<ImageInfo> images, int index) {
        List<Image> items = new ArrayList<>();
        for (ImageInfo info : images) {
            // Only each picture's URL goes to the viewer, as an Image with 0 as its second value.
            items.add(new Image(info.getUrl(), 0));
        }
        if (!items.isEmpty() && getActivity() != null) {
            // The index is clamped: with 3 pictures, 5 opens the last one and -1 the first; an
            // empty list or a detached fragment opens nothing.
            ThumbPreviewActivity.launchList(getActivity(), items, Math.max(0, Math.min(index, items.size() - 1)));
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            // A second request while one view is shown is refused by hiding it through its
            // callback at once.
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        // Added after the web view, so it is drawn on top of it.
        root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView != null) {
            // Removing the view and clearing the field lets a new custom view be shown later.
            root.removeView(customView);
            customView = null;
        }
    }

    /**
     * This callback and the web callbacks that follow are no-ops on this page.
     */
    @Override
    public void onProgressChanged(WebView web, int progress) {
    }

    @Override
    public void onPageStarted(WebView web, String url) {
    }

    @Override
    public void onPageFinished(WebView web, String url) {
    }

    @Override
    public void prepareNavigation() {
    }

    @Override
    public void onNavigate(String url) {
    }

    /** The article's media account goes into the title bar. */
    @Override
    public void onArticleInfoLoaded(Article article, ArticleInfo info) {
        // Handled the same way as showArticleInfo.
        showArticleInfo(article, info);
    }

    /**
     * Progress, DOM, JS, log, page and loading callbacks are ignored here too.
     */
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onDomReady() {
    }

    @Override
    public void onJsEvent(String key, int state, int width, int height, int top, String args) {
    }

    @Override
    public void onJsMessage(String key, int width, int height, String args) {
    }

    @Override
    public void onLogEvent(String key, String args, long time, int index) {
    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void showArticleInfo(Article article, ArticleInfo info) {
        // Nothing happens without a media account in the info or without the detail screen.
        if (info == null || info.pgcUser == null || getDetailActivity() == null) {
            return;
        }
        // An empty avatar address is passed as a null Uri rather than parsed.
        Uri avatar = TextUtils.isEmpty(info.pgcUser.avatarUrl) ? null : Uri.parse(info.pgcUser.avatarUrl);
        getDetailActivity().setPgcInfo(info.pgcUser.name, avatar, null, true);
        getDetailActivity().showPgcLayout();
    }

    @Override
    public void showDetailContext(ArticleDetailContext detail) {
        // Re-renders the whole page from the screen's params through onDetailLoaded.
        onDetailLoaded();
    }

    @Override
    public void showRelated(Article article, ArticleDetailContext detail) {
        // Likewise re-renders the whole page.
        onDetailLoaded();
    }

    @Override
    public void showFavorResult(ActionInfo action, Boolean success) {
        // The tool bar follows the article's current flag whatever success is, including null.
        if (getDetailActivity() != null && action != null && action.article != null) {
            getDetailActivity().setToolBarFavorState(action.article.favorited);
        }
    }
}

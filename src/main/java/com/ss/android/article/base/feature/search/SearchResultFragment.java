package com.ss.android.article.base.feature.search;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.newmedia.transition.BrowserFragment;
import com.ss.android.resource.AppResources;

/**
 * The search screen's fragment: the search box with its suggestions, and a search's results page
 * (buildSearchUrl) in a BrowserFragment inside web_container, as PgcSearchFragment shows them; it
 * slides out when the search closes.
 */
public class SearchResultFragment extends BaseSearchFragment {
    private BrowserFragment webFragment;

    /** A searched word becomes the query and its results page loads; blank input loads nothing. */
    @Override
    protected void performSearch(String query, boolean closeIfEmpty) {
        super.performSearch(query, closeIfEmpty);
        if (StringUtils.isEmpty(query)) {
            query = searchInput.getText().toString().trim();
        }
        if (query.length() > 0) {
            currentQuery = query;
            showResults();
        }
    }

    /** A keyword the screen opens with shows its results page, as PgcSearchFragment does. */
    @Override
    protected void applyInitialKeyword() {
        super.applyInitialKeyword();
        if (!StringUtils.isEmpty(keyword)) {
            showResults();
        }
    }

    /** The first search adds the browser fragment with the url; later ones load their url in it. */
    private void showResults() {
        getView().findViewById(AppResources.ViewIds.web_container).setVisibility(View.VISIBLE);
        String url = buildSearchUrl();
        if (webFragment == null) {
            webFragment = createWebHandler();
            Bundle args = new Bundle();
            args.putString("bundle_url", url);
            args.putString("key_words", currentQuery);
            webFragment.setArguments(args);
            getFragmentManager().beginTransaction().replace(AppResources.ViewIds.web_container, webFragment, "search_webview").commitAllowingStateLoss();
        }
        webFragment.loadUrl(url, true);
    }

    /** Slides the page out to the right, then tells the listener. */
    public void animateExit(Animation.AnimationListener listener) {
        if (rootContainer == null) {
            listener.onAnimationEnd(null);
            return;
        }
        Animation exit = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        exit.setDuration(200L);
        exit.setFillAfter(true);
        exit.setAnimationListener(listener);
        rootContainer.startAnimation(exit);
    }

    /** Back first closes an open suggestion list; true when it did. */
    public boolean handleBack() {
        if (searchInput != null && searchInput.isPopupShowing()) {
            dismissDropDown();
            return true;
        }
        return false;
    }
}

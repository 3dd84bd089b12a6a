/*
 * Search screen for subscription sources that shows its results in an embedded browser fragment
 * instead of a dropdown list. Running a search or applying an initial keyword stores the query and
 * calls dismissDropDown. That call reveals the web container, creates and attaches the browser
 * fragment on first use with the search URL and keywords, and loads the URL on every call.
 * Clearing the input resets the query and hides the web container. Clicks and history actions are
 * logged under "sub_search_tab".
 */
package com.ss.android.article.base.feature.subscribe.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.search.BaseSearchFragment;
import com.ss.android.common.stats.EventLogger;
import com.ss.android.newmedia.transition.BrowserFragment;
import com.ss.android.resource.AppResources;

public class PgcSearchFragment extends BaseSearchFragment {
    private static String TAG = "PgcSearchFragment";
    /**
     * Found in onCreateView and null before then, which is why dismissDropDown checks it before
     * use.
     */
    private FrameLayout webContainer;

    /**
     * Created on the first search and reused for every later one.
     */
    private BrowserFragment pgcWebFragment;

    @Override
    protected void performSearch(String keyword, boolean finishActivity) {
        super.performSearch(keyword, finishActivity);
        // An empty keyword falls back to the trimmed text of the input box; if that is empty too,
        // no query is stored and nothing is shown.
        if (StringUtils.isEmpty(keyword)) {
            keyword = this.searchInput.getText().toString().trim();
        }
        if (keyword.length() > 0) {
            this.currentQuery = keyword;
            dismissDropDown();
        }
    }

    @Override
    protected int getSearchHintRes() {
        return AppResources.StringIds.search_hint;
    }

    @Override
    protected int getHistoryType() {
        return 2;
    }

    @Override
    protected void reportClickEvent(String label) {
        if ("clear_input".equals(label)) {
            EventLogger.onEvent(this.context, "sub_search_tab", "cancel_search");
        }
    }

    @Override
    protected void updateClearButton() {
        super.updateClearButton();
        // Empty input clears the stored query and hides the results; non-empty input only makes
        // the clear button visible.
        if (StringUtils.isEmpty(this.searchInput.getText().toString())) {
            this.currentQuery = "";
            this.webContainer.setVisibility(View.GONE);
            this.clearButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(String label) {
        // Maps history labels to logged ones: "clear_history" is kept, "delete_history" becomes
        // "clear_one", and any other label becomes null and is not logged.
        if (!"clear_history".equals(label)) {
            label = "delete_history".equals(label) ? "clear_one" : null;
        }
        if (label != null) {
            EventLogger.onEvent(getActivity(), "sub_search_tab", label);
        }
    }

    @Override
    protected void applyInitialKeyword() {
        super.applyInitialKeyword();
        if (!StringUtils.isEmpty(this.keyword)) {
            dismissDropDown();
        }
    }

    @Override
    protected void onSearchStart() {
        super.onSearchStart();
        this.keyword = null;
        this.from = "media";
    }

    @Override
    protected void dismissDropDown() {
        super.dismissDropDown();
        if (this.webContainer != null) {
            this.webContainer.setVisibility(View.VISIBLE);
            String url = buildSearchUrl();
            // The URL and keywords go into the fragment's arguments only when it is first created;
            // later searches keep the same fragment and just load the new URL below.
            if (this.pgcWebFragment == null) {
                this.pgcWebFragment = createWebHandler();
                Bundle args = new Bundle();
                args.putString("bundle_url", url);
                args.putString("key_words", this.currentQuery);
                setUserVisibleHint(false);
                this.pgcWebFragment.setArguments(args);
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state, where commit would throw.
                getFragmentManager().beginTransaction().replace(AppResources.ViewIds.web_container, this.pgcWebFragment, "pgc_search_webview").commitAllowingStateLoss();
            }
            this.pgcWebFragment.loadUrl(url, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Brings the clear button and web container in line with whatever text the input already
        // holds.
        updateClearButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // The web container is part of the layout returned by the base class, so it is looked up
        // after super.onCreateView.
        this.webContainer = (FrameLayout) result.findViewById(AppResources.ViewIds.web_container);
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

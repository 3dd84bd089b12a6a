/*
 * Hosts a SearchResultFragment and acts as the SearchHost that closeSearch calls. init() copies
 * the launch Intent extras into the fragment's argument Bundle under the keys BaseSearchFragment
 * reads, records the entry time and adds the fragment. exitSearch logs the time spent, then either
 * asks the fragment to animate out (when opened from "detail") or finishes directly. Back goes to
 * the fragment first.
 */
package com.ss.android.article.base.feature.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.article.base.feature.splash.SplashAdActivity;
import com.ss.android.resource.AppResources;
import com.ss.android.newmedia.activity.BaseActivity;
import com.ss.android.newmedia.transition.Dismissible;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements SearchHost, Dismissible
{
    boolean slideOutLeft = false;
    private String sourceFrom;
    /**
     * Set to the current time in init(); reportStayTime subtracts it from the time of exit.
     */
    private long startTime = 0;
    protected SearchResultFragment searchFragment;

    private void reportStayTime()
    {
        JsonBuilder builder = new JsonBuilder();
        // For example, entering at 10,000 ms and exiting at 14,500 ms reports a stay_time of 4500.
        long stayTime = System.currentTimeMillis() - startTime;
        builder.put("enter_from", "click_search").put("category_name", "search").put("stay_time", Long.valueOf(stayTime)).put("source", this.sourceFrom).put("query", this.searchFragment.getQuery());
        EventTracker.onEvent("stay_page_search", builder.build());
    }

    @Override
    public void exitSearch()
    {
        // Stay time is logged before either exit path, so an animated exit is measured up to when
        // it starts.
        reportStayTime();
        if ("detail".equals(this.sourceFrom))
        {
            SearchExitListener listener = new SearchExitListener(this);
            // The listener handles the rest of the exit after the fragment's animation; finish is
            // not called here.
            this.searchFragment.animateExit(listener);
        }
        else
        {
            finish();
        }
    }

    protected int getTitleRes()
    {
        return AppResources.StringRes2.SEARCH_TITLE;
    }

    protected int getDayBackgroundRes()
    {
        return AppResources.ColorRes2.DAY_BACKGROUND;
    }

    protected int getLayout()
    {
        return AppResources.LayoutRes2.SEARCH_ACTIVITY;
    }

    protected int getNightBackgroundRes()
    {
        return AppResources.ColorRes2.NIGHT_BACKGROUND;
    }

    protected void init()
    {
        super.init();
        this.mRootView.setBackgroundResource(getDayBackgroundRes());
        this.mTitleView.setText(getTitleRes());
        this.mTitleBar.setVisibility(View.GONE);
        this.searchFragment = new SearchResultFragment();
        if (this.startTime >= 0)
            this.startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        if (intent != null)
        {
            this.slideOutLeft = intent.getBooleanExtra("slide_out_left", false);
            String keyword = intent.getStringExtra("keyword");
            String searchHint = intent.getStringExtra("searchhint");
            this.sourceFrom = intent.getStringExtra("from");
            int enterSearchFrom = intent.getIntExtra("enter_search_from", 0);
            int aggrType = intent.getIntExtra("aggr_type", 0);
            String homepage_search_suggest = intent.getStringExtra("homepage_search_suggest");
            long groupId = intent.getLongExtra("group_id", 0);
            long itemId = intent.getLongExtra("item_id", 0);
            Bundle bundle = new Bundle();
            // Empty strings are left out so the fragment's getString returns null, as if the extra
            // were absent.
            if (!StringUtils.isEmpty(homepage_search_suggest))
                bundle.putString("homepage_search_suggest", homepage_search_suggest);
            if (!StringUtils.isEmpty(keyword))
                bundle.putString("keyword", keyword);
            if (!StringUtils.isEmpty(searchHint))
                bundle.putString("searchhint", searchHint);
            if (!StringUtils.isEmpty(this.sourceFrom))
                bundle.putString("from", this.sourceFrom);
            // Unlike the keys above, these are copied even when null; the fragment then falls back
            // to "" through its getString default.
            bundle.putString("init_from", intent.getStringExtra("init_from"));
            bundle.putString("init_category", intent.getStringExtra("init_category"));
            bundle.putInt("enter_search_from", enterSearchFrom);
            bundle.putLong("group_id", groupId);
            bundle.putLong("item_id", itemId);
            bundle.putInt("aggr_type", aggrType);
            // BaseSearchFragment does not read this key.
            bundle.putBoolean("extra_hide_tips", intent.getBooleanExtra("extra_hide_tips", false));
            this.searchFragment.setArguments(bundle);
            // The detail event is logged only when growth_from is present. Malformed gd_ext_json
            // is dropped and the event is sent with null extras.
            String reportKey = intent.getStringExtra("growth_from");
            if (!StringUtils.isEmpty(reportKey))
            {
                String gdExtJson = intent.getStringExtra("gd_ext_json");
                JSONObject gdExtObject = null;
                if (!StringUtils.isEmpty(gdExtJson))
                    try
                    {
                        gdExtObject = new JSONObject(gdExtJson);
                    }
                    catch (Exception e) { }
                EventLogger.onEvent(this, "search_detail", reportKey, 0L, 0L, gdExtObject);
            }
        }
        FragmentManager manager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is found by this container id in onBackPressed, not by the
        // "search_fragment" tag.
        transaction.replace(AppResources.IdRes.SEARCH_FRAGMENT_CONTAINER, this.searchFragment, "search_fragment");
        transaction.commit();
        // setSoftInputMode replaces the whole mode instead of adding flags, so this call and the
        // one in onCreate overwrite each other.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void dismiss()
    {
        // Turns off swipe-to-close so a swipe cannot interfere while the page is being dismissed.
        if (this.mSwipeOverlay != null)
            this.mSwipeOverlay.setSwipeEnabled(false);
    }

    public void onBackPressed()
    {
        Fragment f = getSupportFragmentManager().findFragmentById(AppResources.IdRes.SEARCH_FRAGMENT_CONTAINER);
        boolean exit = true;
        if (f instanceof SearchResultFragment)
            exit = !((SearchResultFragment)f).handleBack();
        if (exit)
            exitSearch();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        requestDisableOptimizeViewHierarchy();
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    protected void onCreateHook()
    {
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void onResume()
    {
        super.onResume();
        SplashAdActivity.showSplashIfNeeded(this, false);
    }

    protected boolean useSwipeRight()
    {
        // Swipe-right is on unless the Intent set slide_out_left.
        return !this.slideOutLeft;
    }
}

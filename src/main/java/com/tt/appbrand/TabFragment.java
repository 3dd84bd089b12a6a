/*
 * Builds a tab bar from the app config's tab list, with one label per tab. It keeps a parallel
 * list of pages that starts all null, so each tab's AppbrandFragment is made only the first time
 * that tab is selected. select is the single path that switches tabs: it hides the current page,
 * adds or shows the target page in one child transaction, records mCurrent and recolours every
 * label. The first tab shown comes from the "url" argument, and later switches come from taps or
 * showTab.
 */
package com.tt.appbrand;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.appbrand.util.PageUtil;
import com.tt.appbrand.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab pages of the app config's tab bar: one AppbrandFragment per tab, made when the tab is
 * first shown, and the bar to switch between them.
 */
public class TabFragment extends Fragment {
    /**
     * Indexed like mTabs and mTabViews. A null entry means that tab's page has not been made yet.
     */
    private final List<AppbrandFragment> mPages = new ArrayList<>();
    private final List<TextView> mTabViews = new ArrayList<>();
    private List<AppConfig.TabBar.TabContent> mTabs = new ArrayList<>();
    private AppConfig.TabBar mTabBar;
    /**
     * -1 means no tab is shown yet, so select hides nothing and getCurrentPage returns "".
     */
    private int mCurrent = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.appbrand_fragment_tab, container, false);
        LinearLayout bar = (LinearLayout) view.findViewById(R.id.appbrand_tab_bar);
        AppConfig config = AppbrandApplicationImpl.getInst().getAppConfig();
        // With no config or no tab bar, mTabs stays empty, no labels are built and the select call
        // below returns at once.
        mTabBar = config == null ? null : config.tabBar;
        if (mTabBar != null) {
            mTabs = mTabBar.tabs;
            bar.setBackgroundColor(Color.parseColor(ToolUtils.toAndroidStyleColor(mTabBar.backgroundColor)));
        }
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView tab = (TextView) inflater.inflate(R.layout.appbrand_tab_item, bar, false);
            tab.setText(mTabs.get(i).text);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, "switchTab");
                }
            });
            bar.addView(tab);
            mTabViews.add(tab);
            // The placeholder keeps mPages the same length as mTabs, so select can index it
            // directly.
            mPages.add(null);
        }
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("url");
        // A url that matches no tab gives -1 from indexOf, and Math.max turns that into tab 0.
        // Without arguments the open type is "appLaunch".
        select(Math.max(0, indexOf(url)), args == null ? "appLaunch" : args.getString("openType"));
        return view;
    }

    /**
     * Only the path part of url is compared with each tab's pagePath. The first match wins, and no
     * match gives -1.
     */
    private int indexOf(String url) {
        String path = PageUtil.getPath(url);
        for (int i = 0; i < mTabs.size(); i++) {
            if (TextUtils.equals(mTabs.get(i).pagePath, path)) {
                return i;
            }
        }
        return -1;
    }

    private void select(int index, String openType) {
        // Selecting the tab already shown does nothing, and an index past the end is ignored.
        // Because mCurrent starts at -1, the first call goes ahead whenever there are tabs.
        if (index >= mTabs.size() || index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mCurrent >= 0 && mPages.get(mCurrent) != null) {
            transaction.hide(mPages.get(mCurrent));
        }
        AppbrandFragment page = mPages.get(index);
        // On the first visit the new page gets its url and open type as arguments. On later visits
        // the same page is reused, and only its open type is updated before it is shown.
        if (page == null) {
            page = new AppbrandFragment();
            Bundle args = new Bundle();
            args.putString(AppbrandConstant.KEY_PAGE_URL, mTabs.get(index).pagePath);
            args.putString(AppbrandConstant.KEY_OPEN_TYPE, openType);
            page.setArguments(args);
            mPages.set(index, page);
            transaction.add(R.id.appbrand_tab_content, page);
        } else {
            page.setOpenType(openType);
            transaction.show(page);
        }
        transaction.commit();
        mCurrent = index;
        for (int i = 0; i < mTabViews.size(); i++) {
            // The selected label takes selectedColor and all the others take color. Both are
            // converted with toAndroidStyleColor before Color.parseColor reads them.
            String color = i == index ? mTabBar.selectedColor : mTabBar.color;
            mTabViews.get(i).setTextColor(Color.parseColor(ToolUtils.toAndroidStyleColor(color)));
        }
    }

    /**
     * Shows the tab whose page is url's path.
     */
    public void showTab(String url) {
        // Unlike the launch path in onCreateView, a url that matches no tab leaves the current tab
        // in place.
        int index = indexOf(url);
        if (index >= 0) {
            select(index, "switchTab");
        }
    }

    public void setCurrentTabOpenType(String openType) {
        if (mCurrent >= 0 && mPages.get(mCurrent) != null) {
            mPages.get(mCurrent).setOpenType(openType);
        }
    }

    public String getCurrentPage() {
        // Gives the tab's configured pagePath, or "" before any tab has been shown.
        return mCurrent >= 0 ? mTabs.get(mCurrent).pagePath : "";
    }
}

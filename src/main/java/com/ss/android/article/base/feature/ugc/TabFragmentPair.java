/*
 * Pairs a PagerSlidingTabStrip tab with a Fragment, both fixed in the constructor and read through
 * two getters.
 */
package com.ss.android.article.base.feature.ugc;

import android.support.v4.app.Fragment;

import com.ss.android.article.common.view.PagerSlidingTabStrip;

public class TabFragmentPair {
    private PagerSlidingTabStrip.Tab tab;
    private Fragment fragment;

    public TabFragmentPair(PagerSlidingTabStrip.Tab tab, Fragment fragment){
        this.tab = tab;
        this.fragment = fragment;
    }

    public PagerSlidingTabStrip.Tab getTab() {
        return tab;
    }

    public Fragment getFragment() {
        return fragment;
    }
}

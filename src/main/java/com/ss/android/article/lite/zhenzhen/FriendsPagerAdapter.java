/*
 * Supplies the two tabs of the friends pager. Position 0 builds a new ImpressionFragment titled
 * 朋友, and position 1 builds a new DiscoveryFragment titled 发现.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.impression.DiscoveryFragment;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionFragment;
import com.ss.android.common.app.BaseFragmentPagerAdapter;

public class FriendsPagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * getCount returns this value, so the pager only asks getItem and getPageTitle for positions 0
     * and 1. If it is raised without adding matching cases, both methods return null for the new
     * position.
     */
    private static int PAGE_COUNT = 2;

    public FriendsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = null;
        // Any position other than 0 or 1 falls through to default and yields null. Callers must
        // therefore stay within getCount.
        switch (position) {
            case 0:
                baseFragment = new ImpressionFragment();
                break;
            case 1:
                baseFragment = new DiscoveryFragment();
                break;
            default:
                break;
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = "朋友";
                break;
            case 1:
                title = "发现";
                break;
            default:
                break;
        }
        return title;
    }

}

/*
 * Pager adapter for the profile friend list. Page 0 is ProfileAllFriendsFragment and page 1 is
 * ProfileCommonFragment; setting singleTab at construction limits the pager to page 0.
 * createFragment and getPageTitle use the same position mapping and return null outside it.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.common.app.BaseFragmentPagerAdapter;

class ProfileFriendsPagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * Page count used when singleTab is false. It is set to 2 in the static block.
     */
    private static int MAX_TAB_COUNT;
    private boolean singleTab;

    static {
        ProfileFriendsPagerAdapter.MAX_TAB_COUNT = 2;
    }

    /**
     * singleTab is fixed for the adapter's life, and getCount reads it on every call.
     */
    public ProfileFriendsPagerAdapter(final FragmentManager fragmentManager, final boolean singleTab) {
        super(fragmentManager);
        this.singleTab = false;
        this.singleTab = singleTab;
    }

    @Override
    public Fragment createFragment(final int position) {
        BaseFragment baseFragment;
        switch (position) {
            // Positions other than 0 and 1 yield null; because getCount never exceeds 2, the pager
            // stays on positions 0 and 1.
            default: {
                baseFragment = null;
                break;
            }
            case 0: {
                baseFragment = new ProfileAllFriendsFragment();
                break;
            }
            case 1: {
                baseFragment = new ProfileCommonFragment();
                break;
            }
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        // Example: singleTab true gives 1, and false gives MAX_TAB_COUNT, which is 2.
        int max = 1;
        if (!this.singleTab) {
            max = ProfileFriendsPagerAdapter.MAX_TAB_COUNT;
        }
        return max;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        String s;
        switch (position) {
            default: {
                s = null;
                break;
            }
            case 0: {
                s = "全部好友";
                break;
            }
            case 1: {
                s = "共同好友";
                break;
            }
        }
        return s;
    }
}

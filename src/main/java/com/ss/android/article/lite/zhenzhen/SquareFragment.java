/*
 * Holds two swipeable pages under a sliding tab bar. The pager adapter returns page 0, which is
 * handled as an ImpressionFragment, and page 1, handled as a DiscoveryFragment, by position.
 * onViewCreated builds the adapter and selects either a tab requested earlier through selectTab or
 * page 1 by default. The public methods let a caller switch tabs, reach the two page fragments and
 * pass calls such as reactivate or onShow to the current page. Visibility hints are passed on to a
 * weakly held child fragment.
 */
package com.ss.android.article.lite.zhenzhen;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bytedance.common.utility.DimensionUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.impression.DiscoveryFragment;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionFragment;
import com.ss.android.common.app.BaseFragmentPagerAdapter;
import com.ss.android.quanquan.R;

import java.lang.ref.WeakReference;

public class SquareFragment extends BaseFragment {
    /**
     * Weakly held, so the child can be garbage-collected; setUserVisibleHint checks both for no
     * reference and for a cleared one.
     */
    WeakReference<Fragment> childFragmentRef;
    BaseFragmentPagerAdapter pagerAdapter;
    // Tab requested before the pager adapter exists; applied in onViewCreated.
    private int pendingTab = -1;
    @BindView(R.id.clg)
    ViewGroup mRootView;
    @BindView(2131296804)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(2131296805)
    ViewPager mVpPager;
    /**
     * Last visibility hint passed on to the child; starts false.
     */
    private boolean userVisible = false;

    public IVideoController getVideoController2() {
        // Gives a controller only inside ZhenzhenMainActivity2. It also returns null while
        // detached, because instanceof on null is false.
        if (getActivity() instanceof ZhenzhenMainActivity2) {
            return ((ZhenzhenMainActivity2) getActivity()).getVideoController();
        }
        return null;
    }

    public void selectTab(int index) {
        // Indices outside 0..1 are ignored. If the pager is bound but has no adapter yet, the
        // index is kept: selectTab(0) at that point sets pendingTab to 0, and onViewCreated then
        // opens page 0 instead of page 1.
        if (this.mVpPager != null && index >= 0 && index <= 1) {
            if (this.pagerAdapter != null) {
                this.mVpPager.setCurrentItem(index);
            } else {
                this.pendingTab = index;
            }
        }
    }

    public void refreshCurrentPage() {
        if (this.mVpPager != null) {
            // Only the current page gets the call: page 1 is reactivated and page 0 gets onShow.
            // The type checks skip the call when the adapter returns another kind of fragment.
            if (this.mVpPager.getCurrentItem() == 1) {
                Fragment fragment = (Fragment) this.pagerAdapter.instantiateItem(this.mVpPager, 1);
                if (fragment instanceof DiscoveryFragment) {
                    ((DiscoveryFragment) fragment).reactivate();
                }
            }
            if (this.mVpPager.getCurrentItem() == 0) {
                Fragment fragment2 = (Fragment) this.pagerAdapter.instantiateItem(this.mVpPager, 0);
                if (fragment2 instanceof ImpressionFragment) {
                    ((ImpressionFragment) fragment2).onShow();
                }
            }
        }
    }

    public void showCurrentPage() {
        if (this.mVpPager != null) {
            if (this.mVpPager.getCurrentItem() == 1) {
                Fragment fragment = (Fragment) this.pagerAdapter.instantiateItem(this.mVpPager, 1);
                if (fragment instanceof DiscoveryFragment) {
                    ((DiscoveryFragment) fragment).deactivate();
                }
            }
            if (this.mVpPager.getCurrentItem() == 0) {
                Fragment fragment2 = (Fragment) this.pagerAdapter.instantiateItem(this.mVpPager, 0);
                if (fragment2 instanceof ImpressionFragment) {
                    ((ImpressionFragment) fragment2).onHide();
                }
            }
        }
    }

    public void hideCurrentPage() {
        if (this.mVpPager != null) {
            if (this.mVpPager.getCurrentItem() == 1) {
                Fragment fragment = (Fragment) this.pagerAdapter.instantiateItem(this.mVpPager, 1);
                if (fragment instanceof DiscoveryFragment) {
                    ((DiscoveryFragment) fragment).scrollToTop();
                }
            }
            if (this.mVpPager.getCurrentItem() == 0) {
                Fragment fragment2 = (Fragment) this.pagerAdapter.instantiateItem(this.mVpPager, 0);
                if (fragment2 instanceof ImpressionFragment) {
                    ((ImpressionFragment) fragment2).scrollListToTop();
                }
            }
        }
    }

    public void selectFirstTab() {
        selectTab(0);
    }

    public Fragment getDiscoveryFragment() {
        // Looks the page up through the adapter by position, 1 here and 0 for the impression page.
        return (Fragment) this.pagerAdapter.instantiateItem(this.mVpPager, 1);
    }

    public Fragment getImpressionFragment() {
        return (Fragment) this.pagerAdapter.instantiateItem(this.mVpPager, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.gm;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches the tab highlight to the page the pager kept.
        this.mSlidingTabLayout.onPageSelected(this.mVpPager.getCurrentItem());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here, so selectTab before this point only stores its index.
        this.pagerAdapter = new FriendsPagerAdapter(getChildFragmentManager());
        this.mVpPager.setAdapter(this.pagerAdapter);
        this.mSlidingTabLayout.setViewPager(this.mVpPager);
        // A 40px gap between the two pages while swiping.
        this.mVpPager.setPageMargin(40);
        // With two pages, a limit of 2 keeps both page fragments alive.
        this.mVpPager.setOffscreenPageLimit(2);
        this.mVpPager.addOnPageChangeListener(new SquarePageListener(this));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.mSlidingTabLayout.getLayoutParams();
        int fitTopMargin = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 : DimensionUtils.getStatusBarHeight(getContext());
        // The tab bar's layout params are edited in place, moving it down by the status bar height
        // on KitKat and above.
        lp.topMargin += fitTopMargin;
        this.mSlidingTabLayout.setOnTabSelectListener(new SquareTabSelectListener(this));
        // A pending tab is used once and then reset to -1, so a later view rebuild goes back to
        // page 1.
        if (this.pendingTab >= 0) {
            selectTab(this.pendingTab);
            this.pendingTab = -1;
            return;
        }
        selectTab(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the hint on only when it changes, so repeated calls with the same value do not
        // reach the child again.
        if (this.userVisible != isVisibleToUser) {
            this.userVisible = isVisibleToUser;
            if (this.childFragmentRef != null) {
                Fragment fragment = this.childFragmentRef.get();
                if (fragment != null) {
                    fragment.setUserVisibleHint(this.userVisible);
                }
            }
        }
    }
}

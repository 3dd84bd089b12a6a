/*
 * Handles taps on the main tab strip. Selecting a tab does nothing here, while tapping the tab
 * that is already current forwards onTabReselected to that page. Indices 2, 3 and 4 are matched
 * against ImpressionFragment, DiscoveryFragment and FriendsListFragment. Any other index, or a
 * fragment of a different type, is ignored.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ss.android.article.lite.zhenzhen.impression.DiscoveryFragment;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionFragment;

class MainTabSelectListener implements OnTabSelectListener {
  final ZhenzhenMainActivity activity;

  MainTabSelectListener(ZhenzhenMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelect(int position) {
  }

  @Override
  public void onTabReselect(int position) {
    // Each branch fetches its page only when the pager is on that index, and the instanceof test
    // skips the call if the adapter returned another type.
    if (activity.mVpPager.getCurrentItem() == 3) {
      Fragment fragment =
          (Fragment) activity.pagerAdapter.instantiateItem(
              activity.mVpPager, 3);
      if (fragment instanceof DiscoveryFragment) {
        ((DiscoveryFragment) fragment).onTabReselected();
      }
    }
    if (activity.mVpPager.getCurrentItem() == 2) {
      Fragment fragment =
          (Fragment) activity.pagerAdapter.instantiateItem(
              activity.mVpPager, 2);
      if (fragment instanceof ImpressionFragment) {
        ((ImpressionFragment) fragment).onTabReselected();
      }
    }

    if (activity.mVpPager.getCurrentItem() == 4) {
      Fragment fragment =
          (Fragment) activity.pagerAdapter.instantiateItem(
              activity.mVpPager, 4);
      if (fragment instanceof FriendsListFragment) {
        ((FriendsListFragment) fragment).onTabReselected();
      }
    }
  }
}

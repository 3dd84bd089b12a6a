/*
 * Handles taps on the square fragment's tab strip. Selecting does nothing here, while reselecting
 * the current tab scrolls that page back to its top. The page at index 1 is scrolled only if it is
 * a DiscoveryFragment, and index 0 only if it is an ImpressionFragment.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ss.android.article.lite.zhenzhen.impression.DiscoveryFragment;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionFragment;

class SquareTabSelectListener implements OnTabSelectListener {
  final SquareFragment fragment;

  SquareTabSelectListener(SquareFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelect(int position) {
  }

  @Override public void onTabReselect(int position) {
    // Each branch runs only when the pager is on that index, and the instanceof test skips the
    // scroll if the adapter returned another type.
    if (fragment.mVpPager.getCurrentItem() == 1) {
      Fragment currentFragment =
          (Fragment) fragment.pagerAdapter.instantiateItem(
              fragment.mVpPager, 1);
      if (currentFragment instanceof DiscoveryFragment) {
        ((DiscoveryFragment) currentFragment).scrollToTop();
      }
    }
    if (fragment.mVpPager.getCurrentItem() == 0) {
      Fragment currentFragment =
          (Fragment) fragment.pagerAdapter.instantiateItem(
              fragment.mVpPager, 0);
      if (currentFragment instanceof ImpressionFragment) {
        ((ImpressionFragment) currentFragment).scrollListToTop();
      }
    }
  }
}

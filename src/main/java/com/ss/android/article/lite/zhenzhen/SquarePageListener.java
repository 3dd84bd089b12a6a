/*
 * Follows page changes in the square fragment's pager. While pages scroll, it keeps the video
 * controller's position in step. On selection it updates the tab strip, stops the previously
 * recorded child page, and records the new one in childFragmentRef. The weak reference means that
 * record does not keep the child fragment from being collected.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.lite.zhenzhen.impression.DiscoveryFragment;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionFragment;

import java.lang.ref.WeakReference;

class SquarePageListener implements ViewPager.OnPageChangeListener {
  final SquareFragment fragment;

  SquarePageListener(SquareFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {
    IVideoController vc = fragment.getVideoController2();
    if (vc != null) {
      vc.syncPosition(false);
    }
  }

  @Override
  public void onPageSelected(int position) {
    fragment.mSlidingTabLayout.a(position);

    Fragment prevFragment = null;
    // childFragmentRef is null before the first recorded selection, and its referent may already
    // be cleared. In either case no child is stopped.
    if (fragment.childFragmentRef != null) {
      prevFragment = fragment.childFragmentRef.get();
    }

    // Each child type has its own stop call: deactivate for a DiscoveryFragment, onHide for an
    // ImpressionFragment.
    if (prevFragment != null) {
      if (prevFragment instanceof DiscoveryFragment) {
        ((DiscoveryFragment) prevFragment).deactivate();
      }
      if (prevFragment instanceof ImpressionFragment) {
        ((ImpressionFragment) prevFragment).onHide();
      }
    }

    // Only positions 0 and 1 replace the reference. Selecting any other position keeps the
    // previous child recorded.
    if (position == 1) {
      Fragment selectedFragment =
          (Fragment) fragment.pagerAdapter.instantiateItem(
              fragment.mVpPager, 1);
      fragment.childFragmentRef = new WeakReference<>(selectedFragment);
    } else if (position == 0) {
      Fragment selectedFragment =
          (Fragment) fragment.pagerAdapter.instantiateItem(
              fragment.mVpPager, 0);
      fragment.childFragmentRef = new WeakReference<>(selectedFragment);
    }
  }
}

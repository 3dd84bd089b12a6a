/*
 * Reacts to the main activity's pager. Scroll progress and settle events go to the activity's
 * pageCallback, and the video controller's position is kept in step while the pages move. On
 * selection it updates the tab strip and menuRed, then tells the pages at indices 3 and 2 that
 * they are no longer current when another page is chosen.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.lite.zhenzhen.impression.DiscoveryFragment;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionFragment;

class MainPageListener implements ViewPager.OnPageChangeListener {
  final ZhenzhenMainActivity activity;

  MainPageListener(ZhenzhenMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Only the idle state reports a settled page, so pageCallback hears once per finished swipe
    // rather than during dragging or settling.
    if (state == ViewPager.SCROLL_STATE_IDLE
        && activity.pageCallback != null && activity.mVpPager != null) {
      activity.pageCallback.onPageSettled(activity.mVpPager.getCurrentItem());
    }
  }

  @Override
  public void onPageScrolled(int position, float positionX, int positionY) {
    // Unlike the idle handler, this path dereferences pageCallback and mVpPager without checks, so
    // both must be set before the pager first scrolls.
    activity.pageCallback.onPageScrolled(position, positionY);
    IVideoController vc = activity.getVideoController();
    if (vc != null) {
      vc.syncPosition(false);
    }

    if (Math.abs(position + positionX - activity.mVpPager.getCurrentItem()) < 0.1f) {
    }
  }

  @Override
  public void onPageSelected(int position) {
    activity.mSlidingTabLayout.a(position);
    Log.d("testkey", "onPageSelected = " + position);
    // Positions 0, 1 and 4 call e(true) on menuRed, and positions 2 and 3 call d(true). Any other
    // position leaves menuRed untouched.
    switch (position) {
      case 0:
        activity.menuRed.e(true);
        break;
      case 2:
        activity.menuRed.d(true);
        break;
      case 1:
        activity.menuRed.e(true);
        break;
      case 3:
        activity.menuRed.d(true);
        break;
      case 4:
        activity.menuRed.e(true);
      default:
        break;
    }
    if (position != 3) {
      // Fetches the page at index 3 through the adapter. The instanceof check skips the call when
      // that slot holds a fragment of another type.
      Fragment fragment =
          (Fragment) activity.pagerAdapter.instantiateItem(
              activity.mVpPager, 3);
      if (fragment instanceof DiscoveryFragment) {
        ((DiscoveryFragment) fragment).onPageDeselected();
      }
    }
    if (position != 2) {
      Fragment fragment =
          (Fragment) activity.pagerAdapter.instantiateItem(
              activity.mVpPager, 2);
      if (fragment instanceof ImpressionFragment) {
        ((ImpressionFragment) fragment).onPageDeselected();
      }
    }
  }
}

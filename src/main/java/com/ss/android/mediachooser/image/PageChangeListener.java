/*
 * Keeps the fragment in step with the pager. On each selected page it logs a flip, records the new
 * index, rewrites the counter and refreshes the check mark. The selection caused by the fragment's
 * own jump to a non-zero start page is skipped through suppressPageChange, which this listener
 * resets on every call.
 */
package com.ss.android.mediachooser.image;

import android.support.v4.view.ViewPager;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.common.log.EventLogger;
import com.ss.android.mediachooser.MediaChooserHost;

class PageChangeListener implements ViewPager.OnPageChangeListener {

  final PreviewFragment fragment;

  PageChangeListener(final PreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrollStateChanged(final int state) {
  }

  @Override
  public void onPageScrolled(final int position, final float positionOffset,
      final int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(final int position) {
    // Skips the programmatic jump to the start page, whose index onViewCreated has already set.
    if (!fragment.suppressPageChange) {
      EventLogger.onEvent(fragment.getActivity(), fragment.eventName, "flip", 0,
          0, fragment.getActivity() instanceof MediaChooserHost ?
          ((MediaChooserHost) fragment.getActivity()).getExtraJson() : null);
      fragment.currentIndex = position;
      DimensionUtils.setText(fragment.pageIndex,
          (fragment.currentIndex + 1) + "/" + fragment.selectedImages.size());
      // Mode 3 hides the selection controls, so their state is not refreshed there.
      if (fragment.previewFrom != 3) {
        fragment.animateSelectState(false,
            fragment.selectedImages.contains(fragment.images.get(fragment.currentIndex)));
      }
    }
    // Drops the adapter's weak holder references on every selection, whether or not it was
    // suppressed.
    fragment.pagerAdapter.clearHolders();
    fragment.suppressPageChange = false;
  }
}

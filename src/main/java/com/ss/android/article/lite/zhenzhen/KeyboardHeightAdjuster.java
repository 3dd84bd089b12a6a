/*
 * Resizes a content view so its height follows the bottom edge of the window's visible area, such
 * as the part left above a soft keyboard. attach builds an instance and registers a
 * ParentLayoutListener built with it on the view's tree observer. adjustLayout measures the
 * visible frame and writes a new height only when that value has changed.
 */
package com.ss.android.article.lite.zhenzhen;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the view's height equal to the bottom of the visible window frame,
 * updating it on every global layout.
 */
public class KeyboardHeightAdjuster {

  public static void attach(View contentView) {
    new KeyboardHeightAdjuster(contentView);
  }

  private View contentView;
  private ViewGroup.LayoutParams layoutParams;
  private int previousVisibleHeight;

  /**
   * A null view registers no listener and leaves layoutParams null.
   */
  private KeyboardHeightAdjuster(View contentView) {
    if (contentView != null) {
      this.contentView = contentView;
      this.contentView.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ParentLayoutListener(this));
      layoutParams = contentView.getLayoutParams();
    }
  }

  final void adjustLayout() {
    int currentVisibleHeight = computeVisibleHeight();
    // previousVisibleHeight starts at 0, so the first non-zero frame bottom is always applied.
    // After that, an unchanged bottom skips requestLayout, so a layout pass caused by this method
    // does not trigger another resize.
    if (currentVisibleHeight != previousVisibleHeight) {
      layoutParams.height = currentVisibleHeight;
      contentView.requestLayout();
      previousVisibleHeight = currentVisibleHeight;
    }
  }

  private int computeVisibleHeight() {
    Rect r = new Rect();
    contentView.getWindowVisibleDisplayFrame(r);
    // The frame's bottom, measured from the screen top, becomes the height. For example, a frame
    // ending at 1200 px gives the view a height of 1200.
    return r.bottom;
  }
}

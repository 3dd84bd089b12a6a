/*
 * Binds three views from a source view onto a SquareFragment's fields and later clears them. The
 * constructor looks up each id as a required view of the stated type. unbind nulls the same fields
 * and can run only once: it clears the stored target and throws IllegalStateException on a second
 * call.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ss.android.quanquan.R;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  @UiThread
  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, ButterKnife throws, and the quoted text
    // names the field in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.k1, "field 'mRootView'", ViewGroup.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.a6w, "field 'mVpPager'", ViewPager.class);
    target.mSlidingTabLayout = Utils
        .findRequiredViewAsType(source, R.id.a6v, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mVpPager = null;
    target.mSlidingTabLayout = null;
  }
}

/*
 * Binds the back button, tab layout and view pager of ProfileFriendListActivity and attaches a
 * click listener to the back button, built with this binding and the activity. The back button
 * view is also stored here so unbind can detach that listener. The tab layout id comes from the
 * app's R class and the other ids from the im module's R, matching the activity's BindView
 * annotations.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ss.android.common.ui.view.SSViewPager;
import com.ss.android.im.R;

public class ProfileFriendListActivity_ViewBinding implements Unbinder {
  private ProfileFriendListActivity target;

  private View backButtonView;

  @UiThread
  public ProfileFriendListActivity_ViewBinding(final ProfileFriendListActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, then cast for the field and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onBack'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new BackClickAction(this, target));
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.me, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVpPager'", SSViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFriendListActivity target = this.target;
    // Target is nulled below on the first call, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mSlidingTabLayout = null;
    target.mVpPager = null;

    // The listener is detached before the view reference is dropped.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}

/*
 * Connects ZhenzhenMainActivity's fields to views found under a source view: the root, pager, tab
 * strip, avatar, three action buttons and menuRed. It also sets a MinePageClickListener on the
 * avatar. unbind nulls all eight fields and removes that listener, and it may run only once after
 * construction.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class ZhenzhenMainActivity_ViewBinding implements Unbinder {
  private ZhenzhenMainActivity target;

  /**
   * Keeps the avatar view after its field is nulled, so unbind can still detach the click listener
   * from it.
   */
  private View avatarView;

  @UiThread
  public ZhenzhenMainActivity_ViewBinding(ZhenzhenMainActivity target, View source) {
    this.target = target;

    target.mRootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.k1, "field \'mRootView\'", ViewGroup.class);
    target.mVpPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a6w, "field \'mVpPager\'", ViewPager.class);
    target.mSlidingTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a6v, "field \'mSlidingTabLayout\'", SlidingTabLayout.class);
    View view;
    // The avatar is found once as a plain View and then cast, because the same view also receives
    // the click listener. The description names both the field and the method so that a lookup
    // failure reports both.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.mv, "field \'mAvatar\' and method \'gotoMinePage\'");
    target.mAvatar = butterknife.internal.Utils.castView(view, R.id.mv, "field \'mAvatar\'", NightModeAsyncImageView.class);
    avatarView = view;
    view.setOnClickListener(new MinePageClickListener(this, target));
    // These three buttons use the ids kx, ky and kz that PublisherClickListener switches on.
    target.fab1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.kx, "field \'fab1\'", FloatingActionButton.class);
    target.fab2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ky, "field \'fab2\'", FloatingActionButton.class);
    target.fab3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.kz, "field \'fab3\'", FloatingActionButton.class);
    target.menuRed = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.kw, "field \'menuRed\'", FloatingActionMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhenzhenMainActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mVpPager = null;
    target.mSlidingTabLayout = null;
    target.mAvatar = null;
    target.fab1 = null;
    target.fab2 = null;
    target.fab3 = null;
    target.menuRed = null;

    // avatarView is always set by the constructor, so removing the listener here needs no null
    // check.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}

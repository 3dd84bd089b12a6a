/*
 * Binds four views of ZhenzhenMainActivity2 into its fields from a source view by resource id, and
 * clears them again on unbind. Each lookup is required, so a missing view, or one of the wrong
 * type, fails in the constructor with a message naming the field.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.ss.android.article.common.view.SSTabHost;
import com.ss.android.quanquan.R;

public class ZhenzhenMainActivity2_ViewBinding implements Unbinder {
  private ZhenzhenMainActivity2 target;

  @UiThread
  public ZhenzhenMainActivity2_ViewBinding(ZhenzhenMainActivity2 target, View source) {
    this.target = target;

    target.mRootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.k1, "field \'mRootView\'", ViewGroup.class);
    target.mTabBarMask = butterknife.internal.Utils.findRequiredView(source, R.id.m8, "field \'mTabBarMask\'");
    target.mTabHost = butterknife.internal.Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field \'mTabHost\'", SSTabHost.class);
    target.mRealTabContent = butterknife.internal.Utils.findRequiredView(source, R.id.m6, "field \'mRealTabContent\'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhenzhenMainActivity2 target = this.target;
    // unbind works once. A second call finds target already null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding holds no
    // reference to the activity afterwards.
    this.target = null;

    target.mRootView = null;
    target.mTabBarMask = null;
    target.mTabHost = null;
    target.mRealTabContent = null;
  }
}

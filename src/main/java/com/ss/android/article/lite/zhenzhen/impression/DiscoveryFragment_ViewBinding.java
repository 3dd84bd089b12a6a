/*
 * Binds DiscoveryFragment's eight view fields (status layout, list, refresh layout, masks, refresh
 * header and footer, and comment input) from the fragment's root view by resource id, and unbind
 * clears them. Typed fields use findRequiredViewAsType, so a missing id or a wrong view class
 * fails at bind time, and plain View fields use findRequiredView. The constructor must run before
 * unbind, and only the first unbind succeeds.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.quanquan.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    // The stored target is what unbind later clears and also marks the binding as live.
    this.target = target;

    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.mc, "field 'mStatusLayout'", StatusLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.lf, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.qc, "field 'refreshLayout'", SmartRefreshLayout.class);
    // These four fields are plain View, so only presence is checked, not class.
    target.mFullscreenMask = Utils.findRequiredView(source, R.id.a50, "field 'mFullscreenMask'");
    target.mRefreshHeader = Utils.findRequiredView(source, R.id.a4p, "field 'mRefreshHeader'");
    target.mRefreshFooter = Utils.findRequiredView(source, R.id.a4q, "field 'mRefreshFooter'");
    target.mStatusBarMask = Utils.findRequiredView(source, R.id.a51, "field 'mStatusBarMask'");
    target.mCommentInputView = Utils.findRequiredViewAsType(source, R.id.lg, "field 'mCommentInputView'", CommentInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call throws instead of running twice.
    this.target = null;

    target.mStatusLayout = null;
    target.mRecycleView = null;
    target.refreshLayout = null;
    target.mFullscreenMask = null;
    target.mRefreshHeader = null;
    target.mRefreshFooter = null;
    target.mStatusBarMask = null;
    target.mCommentInputView = null;
  }
}

/*
 * Connects the eight bound fields of ImpressionFragment to views in its layout, then clears them
 * again. The constructor resolves each id under source, and the typed lookups also check the view
 * class. A missing or mistyped view therefore throws at bind time, before bindViews can use the
 * fields. unbind sets every field to null and accepts only one call per binding.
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

public class ImpressionFragment_ViewBinding implements Unbinder {
  private ImpressionFragment target;

  @UiThread
  public ImpressionFragment_ViewBinding(ImpressionFragment target, View source) {
    this.target = target;

    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.mc, "field 'mStatusLayout'", StatusLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.lf, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.qc, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mFullscreenMask = Utils.findRequiredView(source, R.id.a50, "field 'mFullscreenMask'");
    target.mRefreshHeader = Utils.findRequiredView(source, R.id.a4p, "field 'mRefreshHeader'");
    target.mRefreshFooter = Utils.findRequiredView(source, R.id.a4q, "field 'mRefreshFooter'");
    target.mStatusBarMask = Utils.findRequiredView(source, R.id.a51, "field 'mStatusBarMask'");
    target.mCommentInputView = Utils.findRequiredViewAsType(source, R.id.lg, "field 'mCommentInputView'", CommentInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpressionFragment target = this.target;
    // target also serves as the cleared flag. Null means unbind has already run, so a repeat call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

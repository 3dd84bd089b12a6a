/*
 * Fills the five view fields of a VisitorAdapter row holder from its item view and clears them
 * again on unbind. Every lookup is required, so an item layout that lacks one of these ids, or
 * holds a view of another class, throws IllegalStateException when the binding is built.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class VisitorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VisitorAdapter.MyViewHolder target;

  @UiThread
  public VisitorAdapter$MyViewHolder_ViewBinding(VisitorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mUserAuthView = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mUserAuthView'", NightModeAsyncImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.l7, "field 'mTvTime'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mRoot'", ConstraintLayout.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.acq, "field 'mTvSchool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAuthView = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRoot = null;
    target.mTvSchool = null;
  }
}

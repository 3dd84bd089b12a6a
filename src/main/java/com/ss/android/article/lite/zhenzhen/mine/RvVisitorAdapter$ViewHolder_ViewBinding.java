/*
 * Finds the single avatar view of a visitor row by id and stores it in
 * RvVisitorAdapter.ViewHolder, throwing if the view is missing or of another type.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class RvVisitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvVisitorAdapter.ViewHolder target;

  @UiThread
  public RvVisitorAdapter$ViewHolder_ViewBinding(RvVisitorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImgAvater = Utils.findRequiredViewAsType(source, R.id.afm, "field 'mImgAvater'", NightModeAsyncImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvVisitorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field lets a repeated unbind reach the null check and throw.
    this.target = null;

    target.mImgAvater = null;
  }
}

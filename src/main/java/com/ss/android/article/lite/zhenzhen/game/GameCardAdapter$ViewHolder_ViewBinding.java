/*
 * Binds and releases the views of a GameCardAdapter.ViewHolder in ButterKnife's manner. The
 * constructor looks up each annotated view in the item view and stores it in the holder's matching
 * field. unbind clears those fields and the stored target.
 */
package com.ss.android.article.lite.zhenzhen.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class GameCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameCardAdapter.ViewHolder target;

  @UiThread
  public GameCardAdapter$ViewHolder_ViewBinding(GameCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the view is missing or has
    // another type, so the item layout must contain all six ids.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mRoot'", ConstraintLayout.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.af1, "field 'mImgView'", NightModeAsyncImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.af2, "field 'mTvDesc'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.af3, "field 'mImgLogo'", NightModeAsyncImageView.class);
    target.mTvCotent = Utils.findRequiredViewAsType(source, R.id.af4, "field 'mTvCotent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCardAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImgView = null;
    target.mTvDesc = null;
    target.mTvTitle = null;
    target.mImgLogo = null;
    target.mTvCotent = null;
  }
}

/*
 * Looks up the five views of one friend-list row inside source by id and stores them in the
 * matching fields of a RvFriendsAdapter.ViewHolder; unbind later clears them again.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class RvFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvFriendsAdapter.ViewHolder target;

  @UiThread
  public RvFriendsAdapter$ViewHolder_ViewBinding(RvFriendsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not of the given
    // class; the quoted field name is only used in that error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", UserNameView.class);
    target.mImgAvater = Utils.findRequiredViewAsType(source, R.id.afm, "field 'mImgAvater'", NightModeAsyncImageView.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.afl, "field 'mImgBg'", ImageView.class);
    target.mTvRecommendReason = Utils.findRequiredViewAsType(source, R.id.abi, "field 'mTvRecommendReason'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.afn, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and this.target cleared before the fields, so a second unbind
    // call meets the null check and throws.
    RvFriendsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mImgAvater = null;
    target.mImgBg = null;
    target.mTvRecommendReason = null;
    target.mTvStatus = null;
  }
}

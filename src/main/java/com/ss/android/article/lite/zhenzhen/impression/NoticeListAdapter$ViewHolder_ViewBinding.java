/*
 * Connects a NoticeListAdapter.ViewHolder to the nine views inside its row layout and later lets
 * them go. The constructor looks up each view in source by resource id, checks its class and
 * stores it in the matching holder field. unbind sets those fields back to null. It must come
 * after construction and can run only once.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class NoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null also marks that the bindings were
   * already released.
   */
  private NoticeListAdapter.ViewHolder target;

  @UiThread
  public NoticeListAdapter$ViewHolder_ViewBinding(NoticeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class. The quoted field name is only used in that error message.
    target.mTvDividerTile = Utils.findRequiredViewAsType(source, R.id.afg, "field 'mTvDividerTile'", TextView.class);
    target.mUserAuthView = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mUserAuthView'", NightModeAsyncImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", UserNameView.class);
    target.mTvBody = Utils.findRequiredViewAsType(source, R.id.afi, "field 'mTvBody'", TextView.class);
    target.mImgLike = Utils.findRequiredViewAsType(source, R.id.a8y, "field 'mImgLike'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.l7, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.uu, "field 'mTvContent'", TextView.class);
    target.mImgContent = Utils.findRequiredViewAsType(source, R.id.mo, "field 'mImgContent'", NightModeAsyncImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.afh, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListAdapter.ViewHolder target = this.target;
    // A second unbind call fails fast here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDividerTile = null;
    target.mUserAuthView = null;
    target.mTvName = null;
    target.mTvBody = null;
    target.mImgLike = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mImgContent = null;
    target.mLlContent = null;
  }
}

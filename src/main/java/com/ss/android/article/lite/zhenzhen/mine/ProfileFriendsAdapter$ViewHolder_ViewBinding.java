/*
 * Binds the six subviews of one friend-list row into a ProfileFriendsAdapter.ViewHolder and nulls
 * them again in unbind. The ids match the holder's BindView annotations. Each lookup throws
 * IllegalStateException naming the field if the row layout lacks the id or holds a view of another
 * type. No listeners are attached here; ProfileFriendsAdapter.bindItem sets them each time a row
 * is bound.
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

public class ProfileFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileFriendsAdapter.ViewHolder target;

  @UiThread
  public ProfileFriendsAdapter$ViewHolder_ViewBinding(ProfileFriendsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Root of the row, used by bindItem as the click target for the whole entry.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mRoot'", ConstraintLayout.class);
    target.mImgAvater = Utils.findRequiredViewAsType(source, R.id.afm, "field 'mImgAvater'", NightModeAsyncImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.afo, "field 'mTvDes'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.acq, "field 'mTvSchool'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.afp, "field 'mTvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFriendsAdapter.ViewHolder target = this.target;
    // A null target means this holder was already unbound, and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImgAvater = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mTvSchool = null;
    target.mTvBtn = null;
  }
}

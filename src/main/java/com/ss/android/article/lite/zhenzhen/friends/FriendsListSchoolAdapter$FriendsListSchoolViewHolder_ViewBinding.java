/*
 * Connects the views of one row in the school friend list to its view holder, and releases them
 * again. The constructor finds each required view in the row by id and stores it in the matching
 * holder field. unbind sets those fields back to null. Each binding can be unbound only once.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class FriendsListSchoolAdapter$FriendsListSchoolViewHolder_ViewBinding implements Unbinder {
  private FriendsListSchoolAdapter.FriendsListSchoolViewHolder target;

  @UiThread
  public FriendsListSchoolAdapter$FriendsListSchoolViewHolder_ViewBinding(FriendsListSchoolAdapter.FriendsListSchoolViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the view is missing or has the wrong
    // type. A layout change that drops or changes one of these views fails here rather than
    // leaving a null field.
    target.mFriendsAvatar = Utils.findRequiredViewAsType(source, R.id.a9u, "field 'mFriendsAvatar'", NightModeAsyncImageView.class);
    target.mFriendsName = Utils.findRequiredViewAsType(source, R.id.a9w, "field 'mFriendsName'", TextView.class);
    target.mSchoolNameAndDate = Utils.findRequiredViewAsType(source, R.id.a9x, "field 'mSchoolNameAndDate'", TextView.class);
    target.mHometown = Utils.findRequiredViewAsType(source, R.id.a67, "field 'mHometown'", TextView.class);
    target.mConstellationAndLoveStatus = Utils.findRequiredViewAsType(source, R.id.a9y, "field 'mConstellationAndLoveStatus'", TextView.class);
    target.mAddFriendsBtn = Utils.findRequiredViewAsType(source, R.id.a9z, "field 'mAddFriendsBtn'", TextView.class);
    target.mAcceptStatus = Utils.findRequiredViewAsType(source, R.id.a9p, "field 'mAcceptStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsListSchoolAdapter.FriendsListSchoolViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind call fails the check
    // above instead of running twice.
    this.target = null;

    target.mFriendsAvatar = null;
    target.mFriendsName = null;
    target.mSchoolNameAndDate = null;
    target.mHometown = null;
    target.mConstellationAndLoveStatus = null;
    target.mAddFriendsBtn = null;
    target.mAcceptStatus = null;
  }
}

/*
 * Connects the school friend-list fragment to the views in its layout by id, and releases them in
 * unbind. A missing or wrongly typed view makes the constructor throw, with a message naming the
 * field. A second unbind throws because the target has already been cleared.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.DropDownMenu;
import com.ss.android.quanquan.R;

public class FriendsListSchoolFragment_ViewBinding implements Unbinder {
  private FriendsListSchoolFragment target;

  @UiThread
  public FriendsListSchoolFragment_ViewBinding(FriendsListSchoolFragment target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.a59, "field 'mDropDownMenu'", DropDownMenu.class);
    target.mLayoutBlank = Utils.findRequiredViewAsType(source, R.id.a5_, "field 'mLayoutBlank'", LinearLayout.class);
    // The root layout id comes from com.ss.android.im.R, while the other views use this app's R
    // class.
    target.mRootView = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.rl_root, "field 'mRootView'", RelativeLayout.class);
    target.mAddFriendBtn = Utils.findRequiredViewAsType(source, R.id.a9z, "field 'mAddFriendBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsListSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.mLayoutBlank = null;
    target.mRootView = null;
    target.mAddFriendBtn = null;
  }
}

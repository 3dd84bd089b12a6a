/*
 * Injects the nine views of SysChatMsgHadLiftVH from its item view by id and clears them again on
 * unbind; ButterKnife.bind creates one instance per holder. Each lookup throws an exception naming
 * the field if the layout lacks the id or holds a view of the wrong type.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class SysChatMsgHadLiftVH_ViewBinding implements Unbinder {
  private SysChatMsgHadLiftVH target;

  @UiThread
  public SysChatMsgHadLiftVH_ViewBinding(SysChatMsgHadLiftVH target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvWhoToWho = Utils.findRequiredViewAsType(source, R.id.tv_who_to_who, "field 'mTvWhoToWho'", TextView.class);
    target.mTvWaitingLift = Utils.findRequiredViewAsType(source, R.id.tv_waiting_lift, "field 'mTvWaitingLift'", TextView.class);
    target.mAvatarLeft = Utils.findRequiredViewAsType(source, R.id.avatar_left, "field 'mAvatarLeft'", NightModeAsyncImageView.class);
    target.mLeftSpace = Utils.findRequiredView(source, R.id.left_space, "field 'mLeftSpace'");
    target.mRightSpace = Utils.findRequiredView(source, R.id.right_space, "field 'mRightSpace'");
    target.mAvatarRight = Utils.findRequiredViewAsType(source, R.id.avatar_right, "field 'mAvatarRight'", NightModeAsyncImageView.class);
    target.mLlPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'mLlPop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysChatMsgHadLiftVH target = this.target;
    // The target reference doubles as a flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item views.
    target.mDate = null;
    target.mTvTag = null;
    target.mTvWhoToWho = null;
    target.mTvWaitingLift = null;
    target.mAvatarLeft = null;
    target.mLeftSpace = null;
    target.mRightSpace = null;
    target.mAvatarRight = null;
    target.mLlPop = null;
  }
}

/*
 * Looks up the eleven view fields of SysChatMsgLiftReqVH in its item view and assigns them, then
 * sets the same fields back to null on unbind. ButterKnife.bind in the holder's constructor
 * creates it, so the holder's fields are usable from then until unbind.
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

public class SysChatMsgLiftReqVH_ViewBinding implements Unbinder {
  private SysChatMsgLiftReqVH target;

  @UiThread
  public SysChatMsgLiftReqVH_ViewBinding(SysChatMsgLiftReqVH target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvWaitingLift = Utils.findRequiredViewAsType(source, R.id.tv_waiting_lift, "field 'mTvWaitingLift'", TextView.class);
    target.mLlUnlockFrind = Utils.findRequiredViewAsType(source, R.id.ll_unlock_frind, "field 'mLlUnlockFrind'", LinearLayout.class);
    target.mAvatarLeft = Utils.findRequiredViewAsType(source, R.id.avatar_left, "field 'mAvatarLeft'", NightModeAsyncImageView.class);
    // The two spacers are declared as plain View, so findRequiredView checks only that they are
    // present, with no class check.
    target.mLeftSpace = Utils.findRequiredView(source, R.id.left_space, "field 'mLeftSpace'");
    target.mRightSpace = Utils.findRequiredView(source, R.id.right_space, "field 'mRightSpace'");
    target.mAvatarRight = Utils.findRequiredViewAsType(source, R.id.avatar_right, "field 'mAvatarRight'", NightModeAsyncImageView.class);
    target.mTvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'mTvUnlock'", TextView.class);
    target.mTvWhoToWho = Utils.findRequiredViewAsType(source, R.id.tv_who_to_who, "field 'mTvWhoToWho'", TextView.class);
    target.mLlPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'mLlPop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysChatMsgLiftReqVH target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is released here. A view added to the holder must
    // appear in both lists, or the holder keeps a reference after unbind.
    target.mDate = null;
    target.mTvTag = null;
    target.mTvWaitingLift = null;
    target.mLlUnlockFrind = null;
    target.mAvatarLeft = null;
    target.mLeftSpace = null;
    target.mRightSpace = null;
    target.mAvatarRight = null;
    target.mTvUnlock = null;
    target.mTvWhoToWho = null;
    target.mLlPop = null;
  }
}

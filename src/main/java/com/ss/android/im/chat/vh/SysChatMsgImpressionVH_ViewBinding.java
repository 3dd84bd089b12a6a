/*
 * Fills the view fields of SysChatMsgImpressionVH by looking up ids in its item view, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor creates this object.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class SysChatMsgImpressionVH_ViewBinding implements Unbinder {
  private SysChatMsgImpressionVH target;

  @UiThread
  public SysChatMsgImpressionVH_ViewBinding(SysChatMsgImpressionVH target, View source) {
    this.target = target;

    target.mUserAuthView = Utils.findRequiredViewAsType(source, R.id.user_auth_view, "field 'mUserAuthView'", NightModeAsyncImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvSendAnonymousMsg = Utils.findRequiredViewAsType(source, R.id.tv_send_anonymous_msg, "field 'mTvSendAnonymousMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysChatMsgImpressionVH target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    // Afterwards the holder no longer refers to any of the five views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAuthView = null;
    target.mTvTag = null;
    target.mTvTime = null;
    target.mTvFrom = null;
    target.mTvSendAnonymousMsg = null;
  }
}

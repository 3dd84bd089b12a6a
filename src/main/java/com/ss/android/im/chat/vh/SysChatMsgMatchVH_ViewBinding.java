/*
 * Assigns the three view fields of SysChatMsgMatchVH from its item view and clears them on unbind.
 * It is created by ButterKnife.bind in the holder's constructor.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.im.R;

public class SysChatMsgMatchVH_ViewBinding implements Unbinder {
  private SysChatMsgMatchVH target;

  @UiThread
  public SysChatMsgMatchVH_ViewBinding(SysChatMsgMatchVH target, View source) {
    this.target = target;

    target.mOppositeAvatarView = Utils.findRequiredViewAsType(source, R.id.opposite_avatar_view, "field 'mOppositeAvatarView'", ChatAvatarView.class);
    target.mMyAvatarView = Utils.findRequiredViewAsType(source, R.id.my_avatar_view, "field 'mMyAvatarView'", ChatAvatarView.class);
    target.mTextMatchingPercent = Utils.findRequiredViewAsType(source, R.id.text_matching_percent, "field 'mTextMatchingPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysChatMsgMatchVH target = this.target;
    // A second unbind throws because target is already null. After one unbind, the holder holds
    // none of the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOppositeAvatarView = null;
    target.mMyAvatarView = null;
    target.mTextMatchingPercent = null;
  }
}

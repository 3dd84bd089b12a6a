/*
 * Connects the annotated fields of SysChatMsgNewDongTaiVH to views in the row layout and wires
 * three clickable views to its handlers. The constructor looks up each id in source and fails if a
 * view is missing or has the wrong type. It keeps the three clickable views in its own fields.
 * unbind nulls the target's fields, then uses those stored views to detach the listeners.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class SysChatMsgNewDongTaiVH_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private SysChatMsgNewDongTaiVH target;

  /**
   * The three clickable views are kept here so unbind can still reach them after the target's
   * fields are nulled.
   */
  private View view2131755886;

  private View view2131755885;

  private View view2131756351;

  @UiThread
  public SysChatMsgNewDongTaiVH_ViewBinding(final SysChatMsgNewDongTaiVH target, View source) {
    this.target = target;

    View view;
    target.mChatAvatarView = Utils.findRequiredViewAsType(source, R.id.user_avatar_view, "field 'mChatAvatarView'", ChatAvatarView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTextContent'", TextView.class);
    // Looked up once and used both as the field and as the click target. The description string
    // names both for the failure message.
    view = Utils.findRequiredView(source, R.id.text_profile, "field 'mTextProfile' and method 'clickGotoProfile'");
    target.mTextProfile = Utils.castView(view, R.id.text_profile, "field 'mTextProfile'", TextView.class);
    view2131756351 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.clickGotoProfile(p0);
      }
    });
    target.mImageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'mImageContainer'");
    target.mImage0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'mImage0'", NightModeAsyncImageView.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImage1'", NightModeAsyncImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImage2'", NightModeAsyncImageView.class);
    target.mPlayIcon = Utils.findRequiredView(source, R.id.cover_play_icon, "field 'mPlayIcon'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_icon, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.content_container, "field 'mContentContainer' and method 'clickGotoDongtaiDetail'");
    target.mContentContainer = view;
    view2131755885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.clickGotoDongtaiDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_btn, "field 'mErrorBtn' and method 'tryfetchDongtaiBean'");
    target.mErrorBtn = view;
    view2131755886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.tryfetchDongtaiBean(p0);
      }
    });
    target.mTextRemind = Utils.findRequiredViewAsType(source, R.id.dongtai_remind, "field 'mTextRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysChatMsgNewDongTaiVH target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatAvatarView = null;
    target.mTextContent = null;
    target.mTextProfile = null;
    target.mImageContainer = null;
    target.mImage0 = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mPlayIcon = null;
    target.mLoadingView = null;
    target.mContentContainer = null;
    target.mErrorBtn = null;
    target.mTextRemind = null;

    // Clearing the listeners drops the views' references to the target through the anonymous
    // listeners.
    view2131756351.setOnClickListener(null);
    view2131756351 = null;
    view2131755885.setOnClickListener(null);
    view2131755885 = null;
    view2131755886.setOnClickListener(null);
    view2131755886 = null;
  }
}

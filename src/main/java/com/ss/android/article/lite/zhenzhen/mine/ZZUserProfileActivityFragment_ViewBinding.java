/*
 * Binds the profile fragment's header, list, refresh, comment-input and action-bar views from a
 * source view, and attaches click listeners to the add-friend and chat buttons. All lookups happen
 * in the constructor and use required views, so a missing or wrongly typed id throws right there.
 * unbind can succeed once: it clears every field it set on the fragment and removes both click
 * listeners.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.impression.CommentInputView;
import com.ss.android.quanquan.R;

public class ZZUserProfileActivityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call throws.
   */
  private ZZUserProfileActivityFragment target;

  /**
   * Kept only so that unbind can remove the listener.
   */
  private View viewBtnAddFriend;

  private View viewBtnChat;

  @UiThread
  public ZZUserProfileActivityFragment_ViewBinding(ZZUserProfileActivityFragment target,
      View source) {
    this.target = target;

    // Plain views are fetched with findRequiredView, and typed ones with findRequiredViewAsType,
    // which also checks the view against the class given as the last argument.
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'", StatusLayout.class);
    target.mImgBackWhenLoading = Utils.findRequiredViewAsType(source, R.id.img_back_when_loading, "field 'mImgBackWhenLoading'", ImageView.class);
    target.mTvHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'mTvHeaderName'", TextView.class);
    target.mImgWhiteBack = Utils.findRequiredViewAsType(source, R.id.img_white_back, "field 'mImgWhiteBack'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mFullscreenMask = Utils.findRequiredView(source, R.id.fullscreen_mask, "field 'mFullscreenMask'");
    target.mRefreshHeader = Utils.findRequiredView(source, R.id.refresh_header, "field 'mRefreshHeader'");
    target.mRefreshFooter = Utils.findRequiredView(source, R.id.refresh_footer, "field 'mRefreshFooter'");
    target.mCommentInputView = Utils.findRequiredViewAsType(source, R.id.comment_input_view, "field 'mCommentInputView'", CommentInputView.class);
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", NightModeAsyncImageView.class);
    target.mTvEditPic = Utils.findRequiredViewAsType(source, R.id.tv_edit_pic, "field 'mTvEditPic'", TextView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mImgHeaderAvatar = Utils.findRequiredViewAsType(source, R.id.img_header_avatar, "field 'mImgHeaderAvatar'", NightModeAsyncImageView.class);
    target.mImgHeaderMore = Utils.findRequiredView(source, R.id.img_header_more, "field 'mImgHeaderMore'");
    target.mImgHeaderMoreWhite = Utils.findRequiredView(source, R.id.img_header_more_white, "field 'mImgHeaderMoreWhite'");
    target.mViewActionBar = Utils.findRequiredViewAsType(source, R.id.view_action_bar, "field 'mViewActionBar'", ConstraintLayout.class);
    target.mActionArea = Utils.findRequiredView(source, R.id.action_area, "field 'mActionArea'");
    target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'mTvAddFriend'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_friend, "field 'mBtnAddFriend' and method 'clickAddFriend'");
    // mBtnAddFriend is a plain View field, so no cast is needed; the same view also receives the
    // clickAddFriend listener.
    target.mBtnAddFriend = view;
    viewBtnAddFriend = view;
    view.setOnClickListener(new AddFriendClickAction2(this, target));
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    // btn_chat is bound only for its click method and has no field on the fragment, so viewBtnChat
    // is the only reference the binding keeps to it.
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'clickChat'");
    viewBtnChat = view;
    // Both listeners receive the binding and the fragment.
    view.setOnClickListener(new ChatClickAction2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ZZUserProfileActivityFragment target = this.target;
    // A second unbind finds target null and throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment keeps no references into the
    // old view tree.
    target.mStatusLayout = null;
    target.mImgBackWhenLoading = null;
    target.mTvHeaderName = null;
    target.mImgWhiteBack = null;
    target.mRecycleView = null;
    target.refreshLayout = null;
    target.mFullscreenMask = null;
    target.mRefreshHeader = null;
    target.mRefreshFooter = null;
    target.mCommentInputView = null;
    target.mImgHeader = null;
    target.mTvEditPic = null;
    target.mViewStatusBar = null;
    target.mImgBack = null;
    target.mImgHeaderAvatar = null;
    target.mImgHeaderMore = null;
    target.mImgHeaderMoreWhite = null;
    target.mViewActionBar = null;
    target.mActionArea = null;
    target.mTvAddFriend = null;
    target.mBtnAddFriend = null;
    target.mTvChat = null;

    // Listeners are removed after the fields are cleared; both view fields are still set at this
    // point, because the target check has already passed.
    viewBtnAddFriend.setOnClickListener(null);
    viewBtnAddFriend = null;
    viewBtnChat.setOnClickListener(null);
    viewBtnChat = null;
  }
}

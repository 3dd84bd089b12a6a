/*
 * Connects a UserProfileHeaderView to the views inside its inflated header layout. The constructor
 * looks up each required child of source by resource id, casts it to the type of the matching
 * field and stores it on the target, then attaches click listeners to five of those views. unbind
 * reverses this by clearing every target field and removing the five listeners. The binding keeps
 * its own references to the clickable views so that unbind can still detach their listeners after
 * the target's fields are nulled. The binding must be built on the UI thread once the layout
 * exists, and unbind can be called only once.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.friends.InviteView;
import com.ss.android.common.ui.view.WrapLineFlowLayout;
import com.ss.android.quanquan.R;

public class UserProfileHeaderView_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as already cleared.
   */
  private UserProfileHeaderView target;

  /**
   * Kept apart from target.mFlAddFriend so that unbind can detach this view's listener; the four
   * view fields below follow the same pattern for the chat, more, ignore and accept views.
   */
  private View addFriendView;

  private View chatView;

  private View moreView;

  private View ignoreView;

  private View acceptView;

  @UiThread
  public UserProfileHeaderView_ViewBinding(UserProfileHeaderView target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, with the quoted description
    // in its message, if the id is absent from source or the view found is not of the given class.
    // A layout that lacks any of these children therefore fails here, when the binding is built,
    // not later at first use.
    target.mNightModeAsyncImageView = Utils.findRequiredViewAsType(source, R.id.afy, "field 'mNightModeAsyncImageView'", NightModeAsyncImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", TextView.class);
    target.mImgGender = Utils.findRequiredViewAsType(source, R.id.afz, "field 'mImgGender'", ImageView.class);
    target.mTvSexStatus = Utils.findRequiredViewAsType(source, R.id.ag1, "field 'mTvSexStatus'", TextView.class);
    target.mTvConstellation = Utils.findRequiredViewAsType(source, R.id.ag2, "field 'mTvConstellation'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.ag3, "field 'mTvLocation'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.ag4, "field 'mTvSignature'", TextView.class);
    target.mImgAddFriend = Utils.findRequiredViewAsType(source, R.id.ag9, "field 'mImgAddFriend'", ImageView.class);
    target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.a5p, "field 'mTvAddFriend'", TextView.class);
    // Clickable views are fetched untyped first. This lets the same View be cast into the target
    // field, remembered in this binding and given a listener, and each listener object is built
    // with both this binding and the target.
    view = Utils.findRequiredView(source, R.id.ag8, "field 'mFlAddFriend' and method 'onClickAddFriend'");
    target.mFlAddFriend = Utils.castView(view, R.id.ag8, "field 'mFlAddFriend'", FrameLayout.class);
    addFriendView = view;
    view.setOnClickListener(new AddFriendClickAction(this, target));
    target.mImgChat = Utils.findRequiredViewAsType(source, R.id.ag7, "field 'mImgChat'", ImageView.class);
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.m4, "field 'mTvChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ag6, "field 'mFlChat' and method 'onClickChat'");
    target.mFlChat = Utils.castView(view, R.id.ag6, "field 'mFlChat'", FrameLayout.class);
    chatView = view;
    view.setOnClickListener(new ChatClickAction(this, target));
    target.mImgMore = Utils.findRequiredViewAsType(source, R.id.aga, "field 'mImgMore'", ImageView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.agb, "field 'mTvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ag_, "field 'mFlMore' and method 'onClickMore'");
    target.mFlMore = Utils.castView(view, R.id.ag_, "field 'mFlMore'", FrameLayout.class);
    moreView = view;
    view.setOnClickListener(new MoreClickAction(this, target));
    target.mTvFriendRequest = Utils.findRequiredViewAsType(source, R.id.agd, "field 'mTvFriendRequest'", TextView.class);
    // The ignore and accept buttons get different listener classes even though both descriptions
    // name the same handler. Each listener is still constructed with this binding and the target.
    view = Utils.findRequiredView(source, R.id.af9, "field 'mBtnIgnore' and method 'onAcceptIgnoe'");
    target.mBtnIgnore = Utils.castView(view, R.id.af9, "field 'mBtnIgnore'", TextView.class);
    ignoreView = view;
    view.setOnClickListener(new AcceptIgnoreClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.af_, "field 'mBtnAccept' and method 'onAcceptIgnoe'");
    target.mBtnAccept = Utils.castView(view, R.id.af_, "field 'mBtnAccept'", TextView.class);
    acceptView = view;
    view.setOnClickListener(new UserProfileHeaderClickListener(this, target));
    target.mClFriendRequest = Utils.findRequiredViewAsType(source, R.id.agc, "field 'mClFriendRequest'", ConstraintLayout.class);
    // Fields filled by plain findRequiredView receive an untyped View, so the only check is that
    // the id exists in source.
    target.mViewDivider = Utils.findRequiredView(source, R.id.agg, "field 'mViewDivider'");
    target.mLlSchools = Utils.findRequiredViewAsType(source, R.id.agh, "field 'mLlSchools'", LinearLayout.class);
    target.mYinxiangBoarding = Utils.findRequiredView(source, R.id.agp, "field 'mYinxiangBoarding'");
    target.mTvYinxiang = Utils.findRequiredViewAsType(source, R.id.af6, "field 'mTvYinxiang'", TextView.class);
    target.mTvYinxiangCount = Utils.findRequiredView(source, R.id.agr, "field 'mTvYinxiangCount'");
    target.mFlowYinxiang = Utils.findRequiredViewAsType(source, R.id.agq, "field 'mFlowYinxiang'", WrapLineFlowLayout.class);
    target.mClYinxiang = Utils.findRequiredViewAsType(source, R.id.ago, "field 'mClYinxiang'", ConstraintLayout.class);
    target.mFriendBoarding = Utils.findRequiredView(source, R.id.agw, "field 'mFriendBoarding'");
    target.mTvFriend = Utils.findRequiredViewAsType(source, R.id.agx, "field 'mTvFriend'", TextView.class);
    target.mTvFriendCount = Utils.findRequiredView(source, R.id.ah0, "field 'mTvFriendCount'");
    target.mRvFriends = Utils.findRequiredViewAsType(source, R.id.agz, "field 'mRvFriends'", RecyclerView.class);
    target.mClFriend = Utils.findRequiredViewAsType(source, R.id.agv, "field 'mClFriend'", ConstraintLayout.class);
    target.mHeaderBoarding = Utils.findRequiredView(source, R.id.ah1, "field 'mHeaderBoarding'");
    target.mImgEmptyTag = Utils.findRequiredViewAsType(source, R.id.agt, "field 'mImgEmptyTag'", ImageView.class);
    target.mTvEmptyTag = Utils.findRequiredViewAsType(source, R.id.agu, "field 'mTvEmptyTag'", TextView.class);
    target.mClEmptyTag = Utils.findRequiredViewAsType(source, R.id.ags, "field 'mClEmptyTag'", ConstraintLayout.class);
    target.mInviteHeaderBoarding = Utils.findRequiredView(source, R.id.ah3, "field 'mInviteHeaderBoarding'");
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.u7, "field 'mTvInvite'", TextView.class);
    target.mTvInviteDes = Utils.findRequiredViewAsType(source, R.id.ow, "field 'mTvInviteDes'", TextView.class);
    target.mInviteFriendView = Utils.findRequiredViewAsType(source, R.id.oy, "field 'mInviteFriendView'", InviteView.class);
    target.mClInvite = Utils.findRequiredViewAsType(source, R.id.ah2, "field 'mClInvite'", ConstraintLayout.class);
    target.mTvCommFriend = Utils.findRequiredViewAsType(source, R.id.agy, "field 'mTvCommFriend'", TextView.class);
    target.mVisitorBoarding = Utils.findRequiredView(source, R.id.agj, "field 'mVisitorBoarding'");
    target.mTvVisitor = Utils.findRequiredViewAsType(source, R.id.agk, "field 'mTvVisitor'", TextView.class);
    target.mTvVisitorCount = Utils.findRequiredView(source, R.id.agn, "field 'mTvVisitorCount'");
    target.mRvVisitor = Utils.findRequiredViewAsType(source, R.id.agl, "field 'mRvVisitor'", RecyclerView.class);
    target.mClVisitor = Utils.findRequiredViewAsType(source, R.id.agi, "field 'mClVisitor'", ConstraintLayout.class);
    target.mCsTags = Utils.findRequiredViewAsType(source, R.id.ag0, "field 'mCsTags'", ConstraintLayout.class);
    target.mClButtons = Utils.findRequiredViewAsType(source, R.id.ag5, "field 'mClButtons'", ConstraintLayout.class);
    target.mTvNoVisitor = Utils.findRequiredViewAsType(source, R.id.agm, "field 'mTvNoVisitor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileHeaderView target = this.target;
    // Reading and then nulling this.target first means a second call fails here with
    // IllegalStateException and does not reset anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so any use of these fields on the target after unbind
    // throws NullPointerException.
    target.mNightModeAsyncImageView = null;
    target.mTvName = null;
    target.mImgGender = null;
    target.mTvSexStatus = null;
    target.mTvConstellation = null;
    target.mTvLocation = null;
    target.mTvSignature = null;
    target.mImgAddFriend = null;
    target.mTvAddFriend = null;
    target.mFlAddFriend = null;
    target.mImgChat = null;
    target.mTvChat = null;
    target.mFlChat = null;
    target.mImgMore = null;
    target.mTvMore = null;
    target.mFlMore = null;
    target.mTvFriendRequest = null;
    target.mBtnIgnore = null;
    target.mBtnAccept = null;
    target.mClFriendRequest = null;
    target.mViewDivider = null;
    target.mLlSchools = null;
    target.mYinxiangBoarding = null;
    target.mTvYinxiang = null;
    target.mTvYinxiangCount = null;
    target.mFlowYinxiang = null;
    target.mClYinxiang = null;
    target.mFriendBoarding = null;
    target.mTvFriend = null;
    target.mTvFriendCount = null;
    target.mRvFriends = null;
    target.mClFriend = null;
    target.mHeaderBoarding = null;
    target.mImgEmptyTag = null;
    target.mTvEmptyTag = null;
    target.mClEmptyTag = null;
    target.mInviteHeaderBoarding = null;
    target.mTvInvite = null;
    target.mTvInviteDes = null;
    target.mInviteFriendView = null;
    target.mClInvite = null;
    target.mTvCommFriend = null;
    target.mVisitorBoarding = null;
    target.mTvVisitor = null;
    target.mTvVisitorCount = null;
    target.mRvVisitor = null;
    target.mClVisitor = null;
    target.mCsTags = null;
    target.mClButtons = null;
    target.mTvNoVisitor = null;

    // These views are the same objects as the target fields nulled above, which is why the binding
    // kept its own copies. Clearing their listeners drops the listeners' links to this binding and
    // the target.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    ignoreView.setOnClickListener(null);
    ignoreView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}

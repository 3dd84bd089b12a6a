/*
 * Wires a RecommendFriendViewHolder to the views inside a source view. The constructor looks up
 * each required child by resource id, casts it to the field's type, stores it on the holder and
 * gives the one clickable row a listener. unbind reverses this: it clears the holder fields,
 * detaches the listener and drops its own references. unbind can succeed only once per binding.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.base.ui.TagView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class RecommendFriendViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and a second unbind uses that to detect it has
   * already run.
   */
  private RecommendFriendViewHolder target;

  /**
   * The clickable row is kept here so unbind can still remove its listener after the holder's
   * field for it is nulled.
   */
  private View chatListView;

  @UiThread
  public RecommendFriendViewHolder_ViewBinding(final RecommendFriendViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent from
    // source or the view has another type. A layout mismatch therefore fails at bind time instead
    // of leaving a null field.
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.vv, "field 'mTvSearch'", TextView.class);
    target.mLlNewFriends = Utils.findRequiredViewAsType(source, R.id.a35, "field 'mLlNewFriends'", LinearLayout.class);
    // One view is both the mLl field and the gotoChatList click target, so it is looked up once
    // and then cast separately. The description string names both roles for error messages.
    view = Utils.findRequiredView(source, R.id.a3f, "field 'mLl' and method 'gotoChatList'");
    target.mLl = Utils.castView(view, R.id.a3f, "field 'mLl'", LinearLayout.class);
    chatListView = view;
    view.setOnClickListener(new RecommendChatListClickAction(this, target));
    target.mLlMySchool = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'mLlMySchool'", LinearLayout.class);
    target.mRecommendUserItemRoot = Utils
        .findRequiredViewAsType(source, R.id.vu, "field 'mRecommendUserItemRoot'", LinearLayout.class);
    target.mBadgeMyMessage = Utils.findRequiredViewAsType(source, R.id.a3g, "field 'mBadgeMyMessage'", TagView.class);
    target.mTvMySchool = Utils.findRequiredViewAsType(source, R.id.a3c, "field 'mTvMySchool'", TextView.class);
    target.mBadgeNewFriend = Utils.findRequiredViewAsType(source, R.id.a36, "field 'mBadgeNewFriend'", TagView.class);
    target.mChatLabel = Utils.findRequiredViewAsType(source, R.id.a3h, "field 'mChatLabel'", TextView.class);
    target.mImgFirstNewFirend = Utils.findRequiredViewAsType(source, R.id.a38, "field 'mImgFirstNewFirend'",
        NightModeAsyncImageView.class);
    target.mImgSecondNewFriend = Utils.findRequiredViewAsType(source, R.id.a39, "field 'mImgSecondNewFriend'",
        NightModeAsyncImageView.class);
    target.mImgThirdNewFriend = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'mImgThirdNewFriend'",
        NightModeAsyncImageView.class);
    target.mLMyFirendLabel = Utils.findRequiredViewAsType(source, R.id.a3e, "field 'mLMyFirendLabel'", TextView.class);
    target.mBadgeSchoolMate = Utils.findRequiredViewAsType(source, R.id.a3b, "field 'mBadgeSchoolMate'", TagView.class);
    target.mLMyFriendList = Utils.findRequiredViewAsType(source, R.id.a3d, "field 'mLMyFriendList'", LinearLayout.class);
    target.mVsNoFriend = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'mVsNoFriend'", ViewStub.class);
    target.mLNewFriendAvatar = Utils.findRequiredViewAsType(source, R.id.a37, "field 'mLNewFriendAvatar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFriendViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvSearch = null;
    target.mLlNewFriends = null;
    target.mLl = null;
    target.mLlMySchool = null;
    target.mRecommendUserItemRoot = null;
    target.mBadgeMyMessage = null;
    target.mTvMySchool = null;
    target.mBadgeNewFriend = null;
    target.mChatLabel = null;
    target.mImgFirstNewFirend = null;
    target.mImgSecondNewFriend = null;
    target.mImgThirdNewFriend = null;
    target.mLMyFirendLabel = null;
    target.mBadgeSchoolMate = null;
    target.mLMyFriendList = null;
    target.mVsNoFriend = null;
    target.mLNewFriendAvatar = null;

    // Detaching the listener releases its references to this binding and the holder, so the row
    // stops dispatching clicks once the fields are null.
    chatListView.setOnClickListener(null);
    chatListView = null;
  }
}

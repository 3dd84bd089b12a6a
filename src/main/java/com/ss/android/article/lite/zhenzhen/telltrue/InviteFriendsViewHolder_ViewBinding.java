/*
 * Binds the holder's view fields by ID from the inflated item. Taps on both slot frames are routed
 * to listener objects that receive the binding and the holder. unbind clears every field and
 * listener. The binding is single-use, and a second unbind throws.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class InviteFriendsViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this as its double-call guard.
   */
  private InviteFriendsViewHolder target;
  private View firstClickView;
  private View secondClickView;
  @UiThread public InviteFriendsViewHolder_ViewBinding(final InviteFriendsViewHolder target,
    View source) {
    this.target = target;
    // Throws if the ID is missing from the layout or the view has another type; the quoted text
    // names the field in that message.
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tz, "field 'mTvIndex'", TextView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.b2c, "field 'mTvQuestion'", TextView.class);
    target.mRlQuestCard = Utils.findRequiredView(source, R.id.tx, "field 'mRlQuestCard'");
    target.mImgEmoji = Utils.findRequiredViewAsType(source, R.id.a93, "field 'mImgEmoji'", NightModeAsyncImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.a7u, "field 'mTvTag'", TextView.class);
    target.mTvName0 = Utils.findRequiredViewAsType(source, R.id.b20, "field 'mTvName0'", UserNameView.class);
    target.mProgressBar0 = Utils.findRequiredViewAsType(source, R.id.b1y, "field 'mProgressBar0'", ProgressBar.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.b24, "field 'mTvName1'", UserNameView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.b22, "field 'mProgressBar1'", ProgressBar.class);
    View view;
    // Each slot frame is looked up once and used both as a field and as a click source. The view
    // is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.b1x, "field 'mFrameItem0' and method 'onClick'");
    target.mFrameItem0 = Utils.castView(view, R.id.b1x, "field 'mFrameItem0'", FrameLayout.class);
    firstClickView = view;
    firstClickView.setOnClickListener(new InviteFriendsClickActionOne(this, target));
    view = Utils.findRequiredView(source, R.id.b21, "field 'mFrameItem1' and method 'onClick'");
    target.mFrameItem1 = Utils.castView(view, R.id.b21, "field 'mFrameItem1'", FrameLayout.class);
    secondClickView = view;
    secondClickView.setOnClickListener(new InviteFriendsClickActionTwo(this, target));
    target.mTvTotalIndex = Utils.findRequiredViewAsType(source, R.id.u0, "field 'mTvTotalIndex'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InviteFriendsViewHolder target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call. The following lines drop every
    // view reference the holder holds.
    this.target = null;
    target.mTvIndex = null;
    target.mTvQuestion = null;
    target.mRlQuestCard = null;
    target.mImgEmoji = null;
    target.mTvTag = null;
    target.mTvName0 = null;
    target.mProgressBar0 = null;
    target.mTvName1 = null;
    target.mProgressBar1 = null;
    target.mFrameItem0 = null;
    target.mFrameItem1 = null;
    target.mTvTotalIndex = null;

    // Detaching the listeners stops the views from keeping the binding and holder reachable.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;

  }
}

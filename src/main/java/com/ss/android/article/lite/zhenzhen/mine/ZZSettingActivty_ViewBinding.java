/*
 * Binds ZZSettingActivty's fields to views found under a source view and attaches click listeners
 * to the eight clickable rows, keeping each clickable view in a private field. The constructor
 * does every lookup and all the wiring at once. unbind undoes it by clearing the activity's fields
 * and removing the listeners, and it can succeed only once per binding. Each description string
 * names the field and method a view is tied to; Utils uses it in the exception it throws when a
 * required view is missing or has the wrong type.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.base.ui.TagView;
import com.ss.android.article.lite.zhenzhen.friends.InviteView;
import com.ss.android.im.R;

public class ZZSettingActivty_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private ZZSettingActivty target;

  /**
   * The viewX fields hold the clickable views only so that unbind can detach their listeners after
   * the activity's own fields are cleared.
   */
  private View viewBtnBack;

  private View viewTvSetting;

  private View viewTvBindPhone;

  private View viewTvUgcTag;

  private View viewTvFeedback;

  private View viewTvNote;

  private View viewTvUpdate;

  private View viewTvLogout;

  @UiThread
  public ZZSettingActivty_ViewBinding(final ZZSettingActivty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    // Each listener receives both this binding and the activity; tv_setting, further down, gets a
    // different listener class from the seven onClick rows.
    view.setOnClickListener(new ZZSettingViewClickListener1(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.tv_bind_phone, "field 'mTvBindPhone' and method 'onClick'");
    target.mTvBindPhone = Utils.castView(view, com.ss.android.quanquan.R.id.tv_bind_phone, "field 'mTvBindPhone'", TextView.class);
    viewTvBindPhone = view;
    view.setOnClickListener(new ZZSettingViewClickListener2(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.tv_ugc_tag, "field 'mTvUgcTag' and method 'onClick'");
    target.mTvUgcTag = Utils.castView(view, com.ss.android.quanquan.R.id.tv_ugc_tag, "field 'mTvUgcTag'", TextView.class);
    viewTvUgcTag = view;
    view.setOnClickListener(new ZZSettingViewClickListener3(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.tv_feedback, "field 'mTvFeedback' and method 'onClick'");
    target.mTvFeedback = Utils.castView(view, com.ss.android.quanquan.R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    viewTvFeedback = view;
    view.setOnClickListener(new ZZSettingViewClickListener4(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.tv_note, "field 'mTvNote' and method 'onClick'");
    target.mTvNote = Utils.castView(view, com.ss.android.quanquan.R.id.tv_note, "field 'mTvNote'", TextView.class);
    viewTvNote = view;
    view.setOnClickListener(new ZZSettingViewClickListener5(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.tv_update, "field 'mTvUpdate' and method 'onClick'");
    target.mTvUpdate = Utils.castView(view, com.ss.android.quanquan.R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    viewTvUpdate = view;
    view.setOnClickListener(new ZZSettingViewClickListener6(this, target));
    // Views with no click handling are assigned directly, and no private copy is kept.
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mTvInviteDes = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.tv_inviate_desc, "field 'mTvInviteDes'", TextView.class);
    target.mInviteFriendView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.iv_inviate_friend, "field 'mInviteFriendView'", InviteView.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, com.ss.android.quanquan.R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new ZZSettingViewClickListener7(this, target));
    target.mUpdateTag = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.iv_update_tag, "field 'mUpdateTag'", TagView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.tv_update_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.tv_setting, "field 'mTvSetting' and method 'onClickSetting'");
    target.mTvSetting = Utils.castView(view, com.ss.android.quanquan.R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new ZZSettingOptionClickListener(this, target));
    target.mReleaseInfo = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.tv_release_info, "field 'mReleaseInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZZSettingActivty target = this.target;
    // Guards against a second unbind; the local copy lets the fields be cleared after this.target
    // is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.mBtnBack = null;
    target.mTvBindPhone = null;
    target.mTvUgcTag = null;
    target.mTvFeedback = null;
    target.mTvNote = null;
    target.mTvUpdate = null;
    target.mDivider1 = null;
    target.mTvInviteDes = null;
    target.mInviteFriendView = null;
    target.mTvLogout = null;
    target.mUpdateTag = null;
    target.mTvVersion = null;
    target.mTvSetting = null;
    target.mReleaseInfo = null;

    // Removing the listeners stops the views from keeping the listeners, and through them this
    // binding and the activity, reachable.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvBindPhone.setOnClickListener(null);
    viewTvBindPhone = null;
    viewTvUgcTag.setOnClickListener(null);
    viewTvUgcTag = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvNote.setOnClickListener(null);
    viewTvNote = null;
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
  }
}

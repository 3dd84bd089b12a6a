/*
 * Binds an InteractorPhoto's text lines, avatar views, input container and Confirm/Skip buttons to
 * the inflated layout, and attaches listeners that hold both this binding and the target to the
 * two buttons. unbind() nulls every bound field, detaches both listeners through the binding's own
 * references and throws on a second call.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class InteractorPhoto_ViewBinding implements Unbinder {
  @UiThread
  public InteractorPhoto_ViewBinding(InteractorPhoto target, View source) {
    this.target = target;

    View view;
    // The AsType lookups cast to TextView and NightModeAsyncImageView, so a view of another class
    // under these ids makes binding fail.
    target.mGuideLine1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mGuideLine1'", TextView.class);
    target.mGuideLine2 = Utils.findRequiredView(source, com.tt.appbrand.R.id.text2, "field 'mGuideLine2'");
    target.mAvatarLayout = Utils.findRequiredView(source, R.id.avatar_layout, "field 'mAvatarLayout'");
    target.mInputContainer = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputContainer'");
    target.mUserAvatarImg = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_p, "field 'mUserAvatarImg'", NightModeAsyncImageView.class);
    target.mUserAvatarEmpty = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_o, "field 'mUserAvatarEmpty'");
    // Confirm and Skip are the only bound views with listeners; the avatar area's listener is set
    // by InteractorPhoto itself.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onConfirmClick'");
    target.mConfirmBtn = view;
    confirmBtn = view;
    view.setOnClickListener(new PhotoConfirmClickListener(this,target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_a, "field 'mSkipBtn' and method 'onSkipClick'");
    target.mSkipBtn = view;
    skipBtn = view;
    view.setOnClickListener(new PhotoSkipClickListener(this,target));
  }

  @CallSuper
  @Override
  public void unbind() {
    InteractorPhoto target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLine1 = null;
    target.mGuideLine2 = null;
    target.mAvatarLayout = null;
    target.mInputContainer = null;
    target.mUserAvatarImg = null;
    target.mUserAvatarEmpty = null;
    target.mConfirmBtn = null;
    target.mSkipBtn = null;

    // The target's button fields are null by now, so the binding's copies are used to remove the
    // listeners.
    confirmBtn.setOnClickListener(null);
    confirmBtn = null;
    skipBtn.setOnClickListener(null);
    skipBtn = null;
  }

  private InteractorPhoto target;

  /**
   * Held only so unbind() can detach the button listeners.
   */
  private View confirmBtn;
  private View skipBtn;
}

/*
 * Binds an InteractorPermission's three text lines, input container and Next button to the
 * inflated layout, and gives the button a PermissionClickListener holding this binding and the
 * target. unbind() nulls those fields, detaches the listener through the binding's own reference,
 * and throws if called a second time.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InteractorPermission_ViewBinding implements Unbinder {
  @UiThread
  public InteractorPermission_ViewBinding(InteractorPermission target, View source) {
    this.target = target;

    View view;
    target.mGuideLine1 = Utils.findRequiredView(source, R.id.text1, "field 'mGuideLine1'");
    target.mGuideLine2 = Utils.findRequiredView(source, com.tt.appbrand.R.id.text2, "field 'mGuideLine2'");
    target.mGuideLine3 = Utils.findRequiredView(source, R.id.text3, "field 'mGuideLine3'");
    target.mInputContainer = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputContainer'");
    // A missing id makes ButterKnife throw with this text, naming the field and its click method.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ua, "field 'mNextBtn' and method 'onClickNext'");
    target.mNextBtn = view;
    nextBtn = view;
    view.setOnClickListener(new PermissionClickListener(this,target));
  }

  @CallSuper
  @Override
  public void unbind() {
    InteractorPermission target = this.target;
    // The target is nulled before its fields, so any repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLine1 = null;
    target.mGuideLine2 = null;
    target.mGuideLine3 = null;
    target.mInputContainer = null;
    target.mNextBtn = null;

    // Detached through the binding's copy, since target.mNextBtn is already null.
    nextBtn.setOnClickListener(null);
    nextBtn = null;
  }

  private InteractorPermission target;

  private View nextBtn;
}

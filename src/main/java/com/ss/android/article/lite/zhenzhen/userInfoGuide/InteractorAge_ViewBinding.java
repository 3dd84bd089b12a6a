/*
 * ButterKnife binding for InteractorAge: ButterKnife.bind finds this class by the target's class
 * name plus _ViewBinding and creates it with the inflated view. It copies each required view into
 * the target's fields and installs the click listener on the next button. Each lookup fails,
 * quoting the field or method name, when the id is missing. unbind reverses this once, nulling the
 * fields and detaching the listener; a second call throws.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InteractorAge_ViewBinding implements Unbinder {
  private InteractorAge target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View nextView;

  @UiThread
  public InteractorAge_ViewBinding(final InteractorAge target, View source) {
    this.target = target;

    target.mGuideLine1 = Utils.findRequiredView(source, R.id.text1, "field 'mGuideLine1'");
    target.mUserNameAnwser = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_3, "field 'mUserNameAnwser'", TextView.class);
    target.birthdayEpv1 = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_4, "field 'birthdayEpv1'", EasyPickerView.class);
    target.birthdayEpv2 = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_5, "field 'birthdayEpv2'", EasyPickerView.class);
    target.birthdayEpv3 = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_6, "field 'birthdayEpv3'", EasyPickerView.class);
    target.mInputContainer = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputContainer'");
    target.mAgePickerContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a52, "field 'mAgePickerContainer'");
    nextView = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ua, "method 'onClickNext'");
    nextView.setOnClickListener(new AgeNextClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractorAge target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLine1 = null;
    target.mUserNameAnwser = null;
    target.birthdayEpv1 = null;
    target.birthdayEpv2 = null;
    target.birthdayEpv3 = null;
    target.mInputContainer = null;
    target.mAgePickerContainer = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}

/*
 * Fills InteractorGender's view fields from the inflated layout and gives each gender button its
 * own click listener object that holds this binding and the target. unbind nulls the fields and
 * detaches both listeners.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InteractorGender_ViewBinding implements Unbinder {
  private InteractorGender target;

  /**
   * This and girlView keep the buttons reachable so unbind can remove their listeners after the
   * target fields are cleared.
   */
  private View boyView;

  private View girlView;

  @UiThread
  public InteractorGender_ViewBinding(final InteractorGender target, View source) {
    this.target = target;

    View view;
    target.mGuideLine1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mGuideLine1'", TextView.class);
    target.mGuideLine2 = Utils.findRequiredView(source, com.tt.appbrand.R.id.text2, "field 'mGuideLine2'");
    target.mUserNameAnwser = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_3,
        "field 'mUserNameAnwser'", TextView.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_c,
        "field 'mBtnBoy' and method 'onClickGender'");
    target.mBtnBoy = view;
    boyView = view;
    view.setOnClickListener(new GenderClickListener(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_d,
        "field 'mBtnGirl' and method 'onClickGender'");
    target.mBtnGirl = view;
    girlView = view;
    view.setOnClickListener(new GenderTapListener(this, target));
    target.mGenderContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_b,
        "field 'mGenderContainer'");
    target.mInputContainer = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractorGender target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLine1 = null;
    target.mGuideLine2 = null;
    target.mUserNameAnwser = null;
    target.mBtnBoy = null;
    target.mBtnGirl = null;
    target.mGenderContainer = null;
    target.mInputContainer = null;

    // Detaching the listeners stops the buttons from holding this binding and its target.
    boyView.setOnClickListener(null);
    boyView = null;
    girlView.setOnClickListener(null);
    girlView = null;
  }
}

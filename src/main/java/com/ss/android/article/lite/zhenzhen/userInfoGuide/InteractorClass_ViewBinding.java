/*
 * ButterKnife binding for InteractorClass. It fills the annotated fields from the inflated layout
 * and installs two click listeners: one on the next button, also stored as mBtnNext, and one on
 * the previous button. Each required lookup fails, quoting the name, when the id is missing.
 * unbind can run only once; it nulls every field and detaches both listeners, and a second call
 * throws.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InteractorClass_ViewBinding implements Unbinder {
  private InteractorClass target;

  /**
   * nextView and prevView keep the views whose listeners unbind must remove; the previous button
   * has no field of its own in the target.
   */
  private View nextView;

  private View prevView;

  @UiThread
  public InteractorClass_ViewBinding(final InteractorClass target, View source) {
    this.target = target;

    target.mGuideLine1 = Utils.findRequiredView(source, R.id.text1, "field 'mGuideLine1'");
    target.mUserNameAnwser = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_3, "field 'mUserNameAnwser'", TextView.class);
    target.mInputContainer = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputContainer'");
    target.mClassInputContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_7, "field 'mClassInputContainer'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    View view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ua, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = view;
    nextView = view;
    view.setOnClickListener(new ClassNextClickListener(this,target));
    target.mClassEditText = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a__, "field 'mClassEditText'", EditText.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_8, "method 'onClickPrev'");
    prevView = view;
    view.setOnClickListener(new ClassPrevClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractorClass target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLine1 = null;
    target.mUserNameAnwser = null;
    target.mInputContainer = null;
    target.mClassInputContainer = null;
    target.mBtnNext = null;
    target.mClassEditText = null;

    nextView.setOnClickListener(null);
    nextView = null;
    prevView.setOnClickListener(null);
    prevView = null;
  }
}

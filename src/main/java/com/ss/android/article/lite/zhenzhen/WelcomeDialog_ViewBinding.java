/*
 * Binds WelcomeDialog's pager, buttons, step dots and pages from a source view, and routes clicks
 * on the next and close buttons to onClickNext and onClickClose. Ids come from two resource
 * classes: the imported com.ss.android.im.R and the fully qualified com.ss.android.quanquan.R.
 * unbind clears every field it set and detaches both click listeners, and it may run only once.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class WelcomeDialog_ViewBinding implements Unbinder {
  private WelcomeDialog target;

  /**
   * Holds the view that received the click listener, so unbind can remove that listener after the
   * dialog's own field has been nulled.
   */
  private View nextButtonView;

  private View closeButtonView;

  @UiThread
  public WelcomeDialog_ViewBinding(final WelcomeDialog target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The view is looked up and cast in two separate steps because the same instance is also kept
    // and given a listener; the description covers both uses in any lookup error.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ua, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, com.ss.android.quanquan.R.id.ua, "field 'mBtnNext'", Button.class);
    nextButtonView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before it reaches onClickNext,
    // so one double tap cannot both advance and dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext(v);
      }
    });
    target.mStepDot1 = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.b2e, "field 'mStepDot1'");
    target.mStepDot2 = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.b2f, "field 'mStepDot2'");
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClickClose'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose(v);
      }
    });
    target.mPage1 = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.b2g, "field 'mPage1'",
        LinearLayout.class);
    target.mPage2 = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.b2i, "field 'mPage2'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeDialog target = this.target;
    // A null target means unbind has already run, so a second call fails here before it can touch
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBtnNext = null;
    target.mStepDot1 = null;
    target.mStepDot2 = null;
    target.mBtnClose = null;
    target.mPage1 = null;
    target.mPage2 = null;

    // Clearing the listeners breaks the references from the views back to the dialog through the
    // anonymous classes.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}

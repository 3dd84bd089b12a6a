/*
 * Fills InteractorDepartment's view fields from its inflated layout and attaches
 * DepartmentSkipClickListener to the skip button. Utils.findRequiredView fails at bind time if a
 * view is absent from the layout. unbind reverses every assignment.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InteractorDepartment_ViewBinding implements Unbinder {
  private InteractorDepartment target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after the
   * fields are nulled.
   */
  private View skipView;

  @UiThread
  public InteractorDepartment_ViewBinding(final InteractorDepartment target, View source) {
    this.target = target;

    View view;
    target.mGuideLine1 = Utils.findRequiredView(source, R.id.text1, "field 'mGuideLine1'");
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_a,
        "field 'mAlreadyGraduatedBtn' and method 'onSkip'");
    target.mAlreadyGraduatedBtn = view;
    skipView = view;
    view.setOnClickListener(new DepartmentSkipClickListener(this, target));
    target.mUserNameAnwser = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_3,
        "field 'mUserNameAnwser'", TextView.class);
    target.mSearchHintListContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.o_,
        "field 'mSearchHintListContainer'");
    target.mSearchHintListView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.oa,
        "field 'mSearchHintListView'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractorDepartment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLine1 = null;
    target.mAlreadyGraduatedBtn = null;
    target.mUserNameAnwser = null;
    target.mSearchHintListContainer = null;
    target.mSearchHintListView = null;
    target.mEmptyView = null;

    // Removes the listener so the button no longer holds a reference to this binding or its
    // target.
    skipView.setOnClickListener(null);
    skipView = null;
  }
}

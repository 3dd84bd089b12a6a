/*
 * Connects EducationListActivityFragment's annotated fields to views found under the given root,
 * and attaches click listeners to the picker's confirm and exit buttons. It keeps those two button
 * views so that unbind can detach the listeners. Build one per view hierarchy and call unbind once
 * when those views are discarded.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.userInfoGuide.EasyPickerView;
import com.ss.android.im.R;

public class EducationListActivityFragment_ViewBinding implements Unbinder {
  private EducationListActivityFragment target;

  private View confirmEpvView;

  private View exitEpvView;

  @UiThread
  public EducationListActivityFragment_ViewBinding(final EducationListActivityFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout that lacks any of these ids fails here at bind time
    // rather than leaving a field null.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtn'", ImageView.class);
    target.mEducationListContainer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.ne, "field 'mEducationListContainer'", LinearLayout.class);
    target.epvH = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a55, "field 'epvH'", EasyPickerView.class);
    target.wheelPickerContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a52, "field 'wheelPickerContainer'");
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a56, "method 'confirmEpv'");
    confirmEpvView = view;
    // The listener is given both this binding and the fragment, so the button view holds
    // references to both until unbind clears it.
    view.setOnClickListener(new EducationListConfirmEpvClick(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a53, "method 'exitEpv'");
    exitEpvView = view;
    view.setOnClickListener(new EducationListExitEpvClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws. Clearing the fields and listeners leaves
    // neither the fragment nor the buttons holding the other's references.
    EducationListActivityFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBackBtn = null;
    target.mEducationListContainer = null;
    target.epvH = null;
    target.wheelPickerContainer = null;

    confirmEpvView.setOnClickListener(null);
    confirmEpvView = null;
    exitEpvView.setOnClickListener(null);
    exitEpvView = null;
  }
}

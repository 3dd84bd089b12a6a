/*
 * Binds a SchoolHeaderView's school container, "more" label, biu label and root from a source
 * view. The "more" label is also the click target for the view's onClick, so its view is held in
 * moreSchoolView. unbind clears the four fields, detaches that listener, and throws if called
 * again.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class SchoolHeaderView_ViewBinding implements Unbinder {
  private SchoolHeaderView target;

  private View moreSchoolView;

  @UiThread
  public SchoolHeaderView_ViewBinding(final SchoolHeaderView target, View source) {
    this.target = target;

    View view;
    target.mLayoutSchool = Utils.findRequiredViewAsType(source, R.id.afr, "field 'mLayoutSchool'", LinearLayout.class);
    // One lookup serves both the mTvMoreSchool field and the onClick handler, as the description
    // string used in error messages states.
    view = Utils.findRequiredView(source, R.id.afq, "field 'mTvMoreSchool' and method 'onClick'");
    target.mTvMoreSchool = Utils.castView(view, R.id.afq, "field 'mTvMoreSchool'", TextView.class);
    moreSchoolView = view;
    view.setOnClickListener(new SchoolHeaderClickListener(this, target));
    target.mTvBiu = Utils.findRequiredViewAsType(source, R.id.aeb, "field 'mTvBiu'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolHeaderView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLayoutSchool = null;
    target.mTvMoreSchool = null;
    target.mTvBiu = null;
    target.mRoot = null;

    moreSchoolView.setOnClickListener(null);
    moreSchoolView = null;
  }
}

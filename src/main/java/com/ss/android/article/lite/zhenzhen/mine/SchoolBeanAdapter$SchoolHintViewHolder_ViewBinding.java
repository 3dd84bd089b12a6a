/*
 * Finds the title, location and user-count text views of a school hint row by id and stores them
 * in a SchoolBeanAdapter.SchoolHintViewHolder; each lookup throws if its view is missing or of
 * another type.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class SchoolBeanAdapter$SchoolHintViewHolder_ViewBinding implements Unbinder {
  private SchoolBeanAdapter.SchoolHintViewHolder target;

  @UiThread
  public SchoolBeanAdapter$SchoolHintViewHolder_ViewBinding(SchoolBeanAdapter.SchoolHintViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.a9d, "field 'titleTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.abk, "field 'locationTv'", TextView.class);
    target.userCountTv = Utils.findRequiredViewAsType(source, R.id.abl, "field 'userCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolBeanAdapter.SchoolHintViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    this.target = null;

    target.titleTv = null;
    target.locationTv = null;
    target.userCountTv = null;
  }
}

/*
 * Binds the single button of EmptyImpressionAdapterDelegate.MyViewHolder from its item view by
 * resource id. The lookup fails at bind time if the view is missing or not a Button. unbind clears
 * the button field once; a second call throws.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class EmptyImpressionAdapterDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private EmptyImpressionAdapterDelegate.MyViewHolder target;

  @UiThread
  public EmptyImpressionAdapterDelegate$MyViewHolder_ViewBinding(
      EmptyImpressionAdapterDelegate.MyViewHolder target, View source) {
    this.target = target;

    target.btnMoreSchoolmate = Utils.findRequiredViewAsType(source, R.id.adq, "field 'btnMoreSchoolmate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyImpressionAdapterDelegate.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind fail on the check above.
    this.target = null;

    target.btnMoreSchoolmate = null;
  }
}

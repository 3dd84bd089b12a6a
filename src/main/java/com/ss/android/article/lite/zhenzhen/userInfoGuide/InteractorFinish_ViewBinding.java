/*
 * Fills InteractorFinish's three view fields from the inflated layout, failing at bind time if a
 * view is missing. unbind nulls them again.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InteractorFinish_ViewBinding implements Unbinder {
  private InteractorFinish target;

  @UiThread
  public InteractorFinish_ViewBinding(InteractorFinish target, View source) {
    this.target = target;

    target.mGuideLine1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mGuideLine1'", TextView.class);
    target.mGuideLine2 = Utils.findRequiredView(source, com.tt.appbrand.R.id.text2, "field 'mGuideLine2'");
    target.mInputContainer = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractorFinish target = this.target;
    // Throws on a second call, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLine1 = null;
    target.mGuideLine2 = null;
    target.mInputContainer = null;
  }
}

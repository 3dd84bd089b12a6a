/*
 * Binds ZZFeedContentView's text and expand views by id, and clears them on unbind. One binding
 * serves one target and unbinds only once.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ss.android.quanquan.R;

public class ZZFeedContentView_ViewBinding implements Unbinder {
  private ZZFeedContentView target;

  @UiThread
  public ZZFeedContentView_ViewBinding(ZZFeedContentView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not a TextView.
    target.mTvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ae4, "field 'mTvContent'", TextView.class);
    target.mTvExpand = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ae5, "field 'mTvExpand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZZFeedContentView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvExpand = null;
  }
}

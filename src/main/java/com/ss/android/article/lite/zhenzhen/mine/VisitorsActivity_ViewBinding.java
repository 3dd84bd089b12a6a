/*
 * Binds the back button, title and list of a VisitorsActivity to views found in source by resource
 * id, and clears them on unbind. Each lookup throws IllegalStateException when the view is missing
 * or is of another class.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class VisitorsActivity_ViewBinding implements Unbinder {
  private VisitorsActivity target;

  @UiThread
  public VisitorsActivity_ViewBinding(VisitorsActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a target that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mListview = null;
  }
}

/*
 * Binds ZZCommentView's list, root layout and more-comments text view by id, and clears them on
 * unbind. One binding serves one target and unbinds only once.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ss.android.quanquan.R;

public class ZZCommentView_ViewBinding implements Unbinder {
  private ZZCommentView target;

  @UiThread
  public ZZCommentView_ViewBinding(ZZCommentView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and names the field
    // in the message.
    target.mList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.an, "field 'mList'", ListViewForScrollView.class);
    target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.k_, "field 'root'", LinearLayout.class);
    target.mTvMoreComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ad8, "field 'mTvMoreComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZZCommentView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.root = null;
    target.mTvMoreComment = null;
  }
}

/*
 * Fills a CommentAdapter.ViewHolder with its comment view and clickable root from the row layout,
 * and clears both on unbind. The lookups throw IllegalStateException if an id is missing or if,
 * for mTvComment, the view is not a CommentItemView. unbind throws if it is repeated.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder holder;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder holder,
                                               View source) {
    this.holder = holder;
    holder.mTvComment = Utils.findRequiredViewAsType(source, R.id.a9o, "field 'mTvComment'", CommentItemView.class);
    // mRoot is looked up as a plain View, with no type check.
    holder.mRoot = Utils.findRequiredView(source, R.id.k_, "field 'mRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.holder;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    
    this.holder = null;
    target.mTvComment = null;
    target.mRoot = null;
  }
}

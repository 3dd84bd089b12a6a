/*
 * Binds the eight CommentDiggShareView fields to the image views, frame layouts and nested
 * CommentDiggView with matching ids in source, and clears them on unbind. Each lookup throws
 * IllegalStateException naming the field if its id is missing or the view has another type, so the
 * layout must contain all eight. unbind nulls the target reference first and throws if it is
 * called again.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class CommentDiggShareView_ViewBinding implements Unbinder {
  private CommentDiggShareView target;

  @UiThread
  public CommentDiggShareView_ViewBinding(CommentDiggShareView target, View source) {
    this.target = target;
    target.mImgLike = Utils.findRequiredViewAsType(source, R.id.a8y, "field 'mImgLike'",
        ImageView.class);
    target.mViewLike = Utils.findRequiredViewAsType(source, R.id.adg, "field 'mViewLike'",
        FrameLayout.class);
    target.mImgComment = Utils.findRequiredViewAsType(source, R.id.adi, "field 'mImgComment'",
        ImageView.class);
    target.mViewComment = Utils.findRequiredViewAsType(source, R.id.adh, "field 'mViewComment'",
        FrameLayout.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.ks, "field 'mImgShare'",
        ImageView.class);
    target.mViewShare = Utils.findRequiredViewAsType(source, R.id.adj, "field 'mViewShare'",
        FrameLayout.class);
    target.mImgMoreFeed = Utils.findRequiredViewAsType(source, R.id.adk, "field 'mImgMoreFeed'",
        ImageView.class);
    target.mCommentDiggView = Utils.findRequiredViewAsType(source, R.id.adl, "field 'mCommentDiggView'",
        CommentDiggView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDiggShareView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields means a second unbind hits the check above
    // instead of touching the view again.
    this.target = null;

    target.mImgLike = null;
    target.mViewLike = null;
    target.mImgComment = null;
    target.mViewComment = null;
    target.mImgShare = null;
    target.mViewShare = null;
    target.mImgMoreFeed = null;
    target.mCommentDiggView = null;
  }
}

/*
 * Binds the video cell's five child views by id onto a VideoAdapterDelegate.ViewHolder's fields,
 * and clears them again on unbind. One binding serves one target and can be unbound only once.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class VideoAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {

  private VideoAdapterDelegate.ViewHolder target;

  @UiThread
  public VideoAdapterDelegate$ViewHolder_ViewBinding(VideoAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view has another type, and the
    // quoted field name appears in the message.
    target.mImgVideoPreview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aeh, "field 'mImgVideoPreview'", NightModeAsyncImageView.class);
    target.mFeedItemView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a91, "field 'mFeedItemView'", FeedItemTitle.class);
    target.mTvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ku, "field 'mTvContent'", ZZFeedContentView.class);
    target.mCommentDiggShareView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a94, "field 'mCommentDiggShareView'", CommentDiggShareView.class);
    target.mBoardsView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ae7, "field 'mBoardsView'", BoardsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapterDelegate.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the holder from keeping the inflated views reachable
    // through these fields.
    target.mImgVideoPreview = null;
    target.mFeedItemView = null;
    target.mTvContent = null;
    target.mCommentDiggShareView = null;
    target.mBoardsView = null;
  }
}

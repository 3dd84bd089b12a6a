/*
 * Connects an image adapter holder to its layout by looking up four required child views of the
 * source view by id and storing them in the holder's fields. Those fields stay set until unbind
 * clears them. The holder reference is dropped after the first unbind, so each binding can be
 * released only once.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.ThumbGridLayout;
import com.ss.android.quanquan.R;

public class ImageAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private ImageAdapterDelegate.ViewHolder holder;

    @UiThread
    public ImageAdapterDelegate$ViewHolder_ViewBinding(ImageAdapterDelegate.ViewHolder holder, View source) {
        this.holder = holder;
        // Utils.findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a mismatched layout fails when the item is bound.
        holder.mThumbContainer = Utils.findRequiredViewAsType(source, R.id.a8q, "field 'mThumbContainer'", ThumbGridLayout.class);
        holder.mFeedItemView = Utils.findRequiredViewAsType(source, R.id.a3w, "field 'mFeedItemView'", FeedItemTitle.class);
        holder.mTvContent = Utils.findRequiredViewAsType(source, R.id.ov, "field 'mTvContent'", ZZFeedContentView.class);
        holder.mCommentDiggShareView = Utils.findRequiredViewAsType(source, R.id.a3z, "field 'mCommentDiggShareView'", CommentDiggShareView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageAdapterDelegate.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any second unbind call throw the exception above.
        this.holder = null;
        holder.mThumbContainer = null;
        holder.mFeedItemView = null;
        holder.mTvContent = null;
        holder.mCommentDiggShareView = null;
    }
}

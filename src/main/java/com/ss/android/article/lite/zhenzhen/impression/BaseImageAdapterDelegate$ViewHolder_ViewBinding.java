/*
 * Connects a BaseImageAdapterDelegate.ViewHolder to the views in its row layout. The constructor
 * looks up five child views by id and stores them in the holder's fields, and unbind releases
 * them. The constructor must run before any bind code touches those fields, and unbind may be
 * called only once per instance.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.ThumbGridLayout;
import com.ss.android.quanquan.R;

public class BaseImageAdapterDelegate$ViewHolder_ViewBinding implements
								Unbinder {
    private BaseImageAdapterDelegate.ViewHolder holder;

    @UiThread
    public BaseImageAdapterDelegate$ViewHolder_ViewBinding(
    								BaseImageAdapterDelegate.ViewHolder holder, View source) {
        this.holder = holder;
        // Utils.findRequiredViewAsType throws IllegalStateException, naming the field in its
        // message, if the id is missing from source or the view has another type. A layout lacking
        // any of these ids therefore fails at construction.
        holder.mThumbContainer = Utils.findRequiredViewAsType(source, R.id.ae6, "field 'mThumbContainer'", ThumbGridLayout.class);
        holder.mFeedItemView = Utils.findRequiredViewAsType(source, R.id.a91, "field 'mFeedItemView'", FeedItemTitle.class);
        holder.mTvContent = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mTvContent'", ZZFeedContentView.class);
        holder.mCommentDiggShareView = Utils.findRequiredViewAsType(source, R.id.a94, "field 'mCommentDiggShareView'", CommentDiggShareView.class);
        holder.mBoardsView = Utils.findRequiredViewAsType(source, R.id.ae7, "field 'mBoardsView'", BoardsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseImageAdapterDelegate.ViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        target.mThumbContainer = null;
        target.mFeedItemView = null;
        target.mTvContent = null;
        target.mCommentDiggShareView = null;
        target.mBoardsView = null;
    }
}

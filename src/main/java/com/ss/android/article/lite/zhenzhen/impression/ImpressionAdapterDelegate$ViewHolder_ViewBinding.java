/*
 * Looks up eight required views in a given root view and stores them in the matching fields of an
 * ImpressionAdapterDelegate.ViewHolder, then clears those fields again on unbind. The constructor
 * must run before the holder's fields are read, and unbind may run only once per binding.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class ImpressionAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private ImpressionAdapterDelegate.ViewHolder target;

    @UiThread
    public ImpressionAdapterDelegate$ViewHolder_ViewBinding(ImpressionAdapterDelegate.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error, so a layout change fails at bind time rather than later.
        target.mTvChat = Utils.findRequiredViewAsType(source, R.id.m4, "field 'mTvChat'", TextView.class);
        target.mLlChatTag = Utils.findRequiredViewAsType(source, R.id.a92, "field 'mLlChatTag'", LinearLayout.class);
        target.mEmoji = Utils.findRequiredViewAsType(source, R.id.a93, "field 'mEmoji'", NightModeAsyncImageView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.a90, "field 'mRlContent'", ViewGroup.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.a7u, "field 'mTvTag'", TextView.class);
        target.mCommentDiggShareView = Utils.findRequiredViewAsType(source, R.id.a94, "field 'mCommentDiggShareView'", CommentDiggShareView.class);
        target.mFeedItemTitle = Utils.findRequiredViewAsType(source, R.id.a91, "field 'mFeedItemTitle'", FeedItemTitle.class);
        target.mTvFromName = Utils.findRequiredViewAsType(source, R.id.m1, "field 'mTvFromName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the member first makes a second unbind fail with
        // IllegalStateException instead of silently clearing nothing.
        ImpressionAdapterDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvChat = null;
        target.mLlChatTag = null;
        target.mEmoji = null;
        target.mRlContent = null;
        target.mTvTag = null;
        target.mCommentDiggShareView = null;
        target.mFeedItemTitle = null;
        target.mTvFromName = null;
    }
}

/*
 * Assigns ConversationHeaderViewHolder's four bound view fields from the inflated header by ID,
 * and sets them back to null in unbind.
 */
package com.ss.android.article.lite.zhenzhen.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;
import com.youth.banner.Banner;

public class ConversationHeaderViewHolder_ViewBinding implements Unbinder {

    private ConversationHeaderViewHolder target;

    @UiThread
    public ConversationHeaderViewHolder_ViewBinding(ConversationHeaderViewHolder target, View source) {
        this.target = target;

        // Each ID matches a @BindView on the holder; the quoted string names the field in
        // ButterKnife's error when a required view is missing.
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.vv, "field 'mTvSearch'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.vw, "field 'mBanner'", Banner.class);
        target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.vx, "field 'mCardRecyclerView'", RecyclerView.class);
        // The divider is a plain View, so no type check is made.
        target.mDivider = Utils.findRequiredView(source, R.id.vy, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationHeaderViewHolder target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSearch = null;
        target.mBanner = null;
        target.mCardRecyclerView = null;
        target.mDivider = null;
    }

}

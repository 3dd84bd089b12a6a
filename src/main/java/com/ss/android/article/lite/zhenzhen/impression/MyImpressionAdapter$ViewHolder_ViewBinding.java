/*
 * Binds the seven views of one my-impression row into a MyImpressionAdapter.ViewHolder and
 * releases them again. The constructor looks up each id in the row view, checks its type and
 * stores it in the holder field of the same name. unbind nulls those fields and the stored holder,
 * so a second call throws IllegalStateException.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class MyImpressionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyImpressionAdapter.ViewHolder target;

    @UiThread
    public MyImpressionAdapter$ViewHolder_ViewBinding(MyImpressionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is of another type,
        // naming the field from the quoted text.
        target.mImgEmoji = Utils.findRequiredViewAsType(source, R.id.a93, "field 'mImgEmoji'", NightModeAsyncImageView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.a7u, "field 'mTvTag'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.l7, "field 'mTvTime'", TextView.class);
        target.mTvFromName = Utils.findRequiredViewAsType(source, R.id.m1, "field 'mTvFromName'", TextView.class);
        target.mImgLike = Utils.findRequiredViewAsType(source, R.id.a8y, "field 'mImgLike'", ImageView.class);
        target.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.a8z, "field 'mTvVoteNum'", TextView.class);
        target.mImgShare = Utils.findRequiredViewAsType(source, R.id.ks, "field 'mImgShare'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, so the fields can still be nulled after
        // the guard.
        MyImpressionAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgEmoji = null;
        target.mTvTag = null;
        target.mTvTime = null;
        target.mTvFromName = null;
        target.mImgLike = null;
        target.mTvVoteNum = null;
        target.mImgShare = null;
    }
}

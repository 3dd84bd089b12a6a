/*
 * Binds the views of one history-list row into an ImpressionHistoryAdapter.ViewHolder and later
 * releases them. The constructor looks up eight views in the row by id, casts each to its declared
 * type and stores it in the holder's matching field. unbind hands the references back by nulling
 * those same fields and the stored holder.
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

public class ImpressionHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private ImpressionHistoryAdapter.ViewHolder target;

    @UiThread
    public ImpressionHistoryAdapter$ViewHolder_ViewBinding(ImpressionHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type; the
        // quoted text names the field in that error.
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.a8v, "field 'mImgAvatar'", NightModeAsyncImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.a7u, "field 'mTvTag'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.l7, "field 'mTvTime'", TextView.class);
        target.mTvFromName = Utils.findRequiredViewAsType(source, R.id.m1, "field 'mTvFromName'", TextView.class);
        target.mImgLike = Utils.findRequiredViewAsType(source, R.id.a8y, "field 'mImgLike'", ImageView.class);
        target.mImgShare = Utils.findRequiredViewAsType(source, R.id.ks, "field 'mImgShare'", ImageView.class);
        target.mImgAdd = Utils.findRequiredViewAsType(source, R.id.a8w, "field 'mImgAdd'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ImpressionHistoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgAvatar = null;
        target.mTvName = null;
        target.mTvTag = null;
        target.mTvTime = null;
        target.mTvFromName = null;
        target.mImgLike = null;
        target.mImgShare = null;
        target.mImgAdd = null;
    }
}

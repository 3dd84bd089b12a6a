/*
 * Wires the views of one friend-request row into a FriendsRequestAdapter.ViewHolder and releases
 * them again. The constructor looks up each view by id inside the row's root view and writes it
 * straight into the holder's fields, so those fields must stay non-private. unbind nulls the same
 * fields.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class FriendsRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, which marks the binding as spent.
     */
    private FriendsRequestAdapter.ViewHolder target;

    @UiThread
    public FriendsRequestAdapter$ViewHolder_ViewBinding(FriendsRequestAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view has another type. The
        // quoted field name goes into that error message.
        target.mUserAuthView = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mUserAuthView'", NightModeAsyncImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", UserNameView.class);
        target.mTvYinxiang = Utils.findRequiredViewAsType(source, R.id.af6, "field 'mTvYinxiang'", TextView.class);
        target.mBtnIgnore = Utils.findRequiredView(source, R.id.af9, "field 'mBtnIgnore'");
        target.mBtnAccept = Utils.findRequiredView(source, R.id.af_, "field 'mBtnAccept'");
        target.mLlButtons = Utils.findRequiredViewAsType(source, R.id.af8, "field 'mLlButtons'", LinearLayout.class);
        target.mTvAcceptStatus = Utils.findRequiredViewAsType(source, R.id.a9p, "field 'mTvAcceptStatus'", TextView.class);
        target.mUserInfoContainer = Utils.findRequiredView(source, R.id.af7, "field 'mUserInfoContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsRequestAdapter.ViewHolder target = this.target;
        // Unbinding works once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserAuthView = null;
        target.mTvName = null;
        target.mTvYinxiang = null;
        target.mBtnIgnore = null;
        target.mBtnAccept = null;
        target.mLlButtons = null;
        target.mTvAcceptStatus = null;
        target.mUserInfoContainer = null;
    }
}

/*
 * Sets the avatar, name and content views of a MyFriendAdapter.MyViewHolder from its item view,
 * checking each type, and nulls them in unbind. MyViewHolder's constructor reads mTvContent right
 * after binding, so the content lookup must succeed for a holder to be built. A second unbind
 * throws IllegalStateException.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class MyFriendAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MyFriendAdapter.MyViewHolder target;

    @UiThread
    public MyFriendAdapter$MyViewHolder_ViewBinding(MyFriendAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mImgAvatar'", NightModeAsyncImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", UserNameView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFriendAdapter.MyViewHolder target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImgAvatar = null;
        target.mTvName = null;
        target.mTvContent = null;
    }
}

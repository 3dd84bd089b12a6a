/*
 * Implements ButterKnife's Unbinder for FriendRequestAdapter.MyViewHolder. The constructor fills
 * the holder's five view fields from the row view, and unbind clears them again, so each binding
 * is meant to be unbound once.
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

public class FriendRequestAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only until unbind. Null afterwards marks this binding as spent.
     */
    private FriendRequestAdapter.MyViewHolder target;

    @UiThread
    public FriendRequestAdapter$MyViewHolder_ViewBinding(FriendRequestAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. If the id is absent or the view has another type, the library
        // call throws, and the quoted field name goes into its message.
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mImgAvatar'", NightModeAsyncImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", UserNameView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mTvContent'", TextView.class);
        target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.a5o, "field 'mTvAddFriend'", TextView.class);
        target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.acq, "field 'mTvSchool'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendRequestAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind on this object lands in the
        // throw above.
        this.target = null;

        // Dropping the view references keeps the holder from holding on to its views after
        // unbinding.
        target.mImgAvatar = null;
        target.mTvName = null;
        target.mTvContent = null;
        target.mTvAddFriend = null;
        target.mTvSchool = null;
    }
}

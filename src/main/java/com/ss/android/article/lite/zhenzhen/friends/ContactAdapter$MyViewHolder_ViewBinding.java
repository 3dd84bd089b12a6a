/*
 * Fills the five views of a ContactAdapter.MyViewHolder row by id from the source view, and nulls
 * them on unbind. The ids match those in AddFriendsAdapter's row binding, but here the name view
 * must be a UserNameView rather than a plain TextView.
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

public class ContactAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ContactAdapter.MyViewHolder target;

    @UiThread
    public ContactAdapter$MyViewHolder_ViewBinding(ContactAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mImgAvatar'", NightModeAsyncImageView.class);
        // The lookup checks the view's class, so a layout that has a plain TextView at this id
        // fails at bind time.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", UserNameView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mTvContent'", TextView.class);
        target.mBtnAddFriend = Utils.findRequiredViewAsType(source, R.id.a5o, "field 'mBtnAddFriend'", TextView.class);
        target.mTvAcceptStatus = Utils.findRequiredViewAsType(source, R.id.a9p, "field 'mTvAcceptStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactAdapter.MyViewHolder target = this.target;
        // A second unbind call throws here, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mImgAvatar = null;
            target.mTvName = null;
            target.mTvContent = null;
            target.mBtnAddFriend = null;
            target.mTvAcceptStatus = null;
        }
    }
}

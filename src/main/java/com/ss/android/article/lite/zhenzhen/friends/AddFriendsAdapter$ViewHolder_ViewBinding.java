/*
 * Wires the five views of one add-friends row into an AddFriendsAdapter.ViewHolder through
 * ButterKnife's Unbinder contract, and later releases them. The constructor looks each view up by
 * id in the source view and stores it in the holder's field. unbind drops those references and may
 * run only once per binding.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class AddFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddFriendsAdapter.ViewHolder target;

    @UiThread
    public AddFriendsAdapter$ViewHolder_ViewBinding(AddFriendsAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the source or if the view is not of the
        // requested class, and the quoted field name appears in the message.
        target.mUserAuthView = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mUserAuthView'", NightModeAsyncImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", TextView.class);
        target.mTvYinxiang = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mTvYinxiang'", TextView.class);
        target.mBtnAddFriend = Utils.findRequiredViewAsType(source, R.id.a5o, "field 'mBtnAddFriend'", TextView.class);
        target.mTvAcceptStatus = Utils.findRequiredViewAsType(source, R.id.a9p, "field 'mTvAcceptStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFriendsAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mUserAuthView = null;
            target.mTvName = null;
            target.mTvYinxiang = null;
            target.mBtnAddFriend = null;
            target.mTvAcceptStatus = null;
        }
    }
}

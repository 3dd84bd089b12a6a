/*
 * Fills the five views of one InviteFriendsAdapter row into its ViewHolder and nulls them on
 * unbind. Each lookup searches the row's root view by id and throws, naming the field, if the view
 * is missing or of another type.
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

public class InviteFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which uses its null value to detect a repeated call.
     */
    private InviteFriendsAdapter.ViewHolder target;

    @UiThread
    public InviteFriendsAdapter$ViewHolder_ViewBinding(InviteFriendsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mRecommendBeanAuthView = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mRecommendBeanAuthView'", NightModeAsyncImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", UserNameView.class);
        target.mTvYinxiang = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mTvYinxiang'", TextView.class);
        target.mBtnAddFriend = Utils.findRequiredViewAsType(source, R.id.a5o, "field 'mBtnAddFriend'", TextView.class);
        target.mTvAcceptStatus = Utils.findRequiredViewAsType(source, R.id.a9p, "field 'mTvAcceptStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendsAdapter.ViewHolder target = this.target;
        // Throws on a second call, so the holder's fields are nulled only on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecommendBeanAuthView = null;
        target.mTvName = null;
        target.mTvYinxiang = null;
        target.mBtnAddFriend = null;
        target.mTvAcceptStatus = null;
    }
}

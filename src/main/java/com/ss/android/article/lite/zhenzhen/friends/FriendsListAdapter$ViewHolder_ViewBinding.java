/*
 * Implements ButterKnife's Unbinder for FriendsListAdapter.ViewHolder. The constructor looks up
 * its image, name and yinxiang views, and unbind clears them.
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

public class FriendsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FriendsListAdapter.ViewHolder target;

    @UiThread
    public FriendsListAdapter$ViewHolder_ViewBinding(FriendsListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a wrong view type makes the library call throw,
        // naming the field in its message.
        target.mUserAuthView = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mUserAuthView'", NightModeAsyncImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'", UserNameView.class);
        target.mTvYinxiang = Utils.findRequiredViewAsType(source, R.id.af6, "field 'mTvYinxiang'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendsListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first sends a repeated unbind to the throw above rather than running it
        // twice.
        this.target = null;

        target.mUserAuthView = null;
        target.mTvName = null;
        target.mTvYinxiang = null;
    }
}

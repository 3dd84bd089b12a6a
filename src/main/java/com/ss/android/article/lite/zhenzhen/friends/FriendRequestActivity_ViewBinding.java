/*
 * Binds FriendRequestActivity's back button and request ListView from the source view, with both
 * ids taken from com.ss.android.im.R, and nulls them on unbind.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class FriendRequestActivity_ViewBinding implements Unbinder {
    private FriendRequestActivity target;

    @UiThread
    public FriendRequestActivity_ViewBinding(FriendRequestActivity target, View source) {
        this.target = target;
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        // The lookup throws if the layout lacks this id or holds a different view class there.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendRequestActivity target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBtnBack = null;
            target.mListView = null;
        }
    }
}

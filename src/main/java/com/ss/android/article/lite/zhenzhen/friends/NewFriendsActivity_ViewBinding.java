/*
 * Sets NewFriendsActivity's back button and list view from the root view by id, checking each
 * type, and nulls them in unbind. Both must be set before initViews adds the header to mListView.
 * A second unbind throws IllegalStateException.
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

public class NewFriendsActivity_ViewBinding implements Unbinder {
    private NewFriendsActivity target;

    @UiThread
    public NewFriendsActivity_ViewBinding(NewFriendsActivity target, View source) {
        this.target = target;
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFriendsActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBtnBack = null;
        target.mListView = null;
    }
}

/*
 * Binds the back button and list view of an InviteFriendsActivity by id and clears them on unbind.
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

public class InviteFriendsActivity_ViewBinding implements Unbinder {
    private InviteFriendsActivity target;

    @UiThread
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
        this.target = target;

        // Both lookups search source and throw, naming the field, if the view is absent or of
        // another type. They write straight into the activity's package-private fields.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendsActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mListView = null;
    }
}

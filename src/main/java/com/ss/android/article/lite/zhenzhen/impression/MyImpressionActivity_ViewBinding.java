/*
 * Binds MyImpressionActivity's back button, list, empty view and status layout, and routes clicks
 * on one more view to goInviteFriends through MyImpressionInviteClickListener. unbind nulls the
 * four activity fields, removes that click listener and drops both stored references; a second
 * unbind throws.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.im.R;

public class MyImpressionActivity_ViewBinding implements Unbinder {
    private MyImpressionActivity activity;
    /**
     * Kept so unbind can detach the click listener set in the constructor.
     */
    private View inviteFriendsView;

    @UiThread
    public MyImpressionActivity_ViewBinding(MyImpressionActivity activity, View source) {
        this.activity = activity;

        // btn_back and listview are looked up in the im R class; the other ids come from the
        // quanquan R class.
        activity.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        activity.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
        activity.mEmptyView = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.md, "field 'mEmptyView'");
        activity.mStatusLayout = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.mc, "field 'mStatusLayout'", StatusLayout.class);
        inviteFriendsView = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a0s, "method 'goInviteFriends'");
        inviteFriendsView.setOnClickListener(new MyImpressionInviteClickListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        MyImpressionActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the check above and throws.
        this.activity = null;

        activity.mBtnBack = null;
        activity.mListView = null;
        activity.mEmptyView = null;
        activity.mStatusLayout = null;

        inviteFriendsView.setOnClickListener(null);
        inviteFriendsView = null;
    }
}

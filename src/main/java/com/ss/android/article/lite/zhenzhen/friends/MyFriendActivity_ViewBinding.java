/*
 * Sets MyFriendActivity's six bound fields from a root view by id, checking each view's type, and
 * nulls them again in unbind. Each lookup throws if its id is missing or its view has another
 * type, so the layout must contain all six. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class MyFriendActivity_ViewBinding implements Unbinder {
    private MyFriendActivity target;

    @UiThread
    public MyFriendActivity_ViewBinding(MyFriendActivity target, View source) {
        this.target = target;
        // The quoted field name appears only in the exception thrown when the lookup or the type
        // check fails.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        target.mTvMyfirendCount = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.ma, "field 'mTvMyfirendCount'", TextView.class);
        target.mRvMyFriend = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.kc, "field 'mRvMyFriend'", RecyclerView.class);
        target.mWaveSideBar = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.kd, "field 'mWaveSideBar'", WaveSideBar.class);
        target.vsMyFriend = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.mb, "field 'vsMyFriend'", ViewStub.class);
        target.root = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.k_, "field 'root'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeated unbind stops at the check above.
        this.target = null;
        target.mBtnBack = null;
        target.mTvMyfirendCount = null;
        target.mRvMyFriend = null;
        target.mWaveSideBar = null;
        target.vsMyFriend = null;
        target.root = null;
    }
}

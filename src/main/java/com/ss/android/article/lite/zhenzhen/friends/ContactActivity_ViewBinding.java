/*
 * Binds ContactActivity's back button, contact RecyclerView and empty-state ViewStub from the
 * given root view, and clears them on unbind. The back button id is taken from
 * com.ss.android.im.R, while the other two ids come from com.ss.android.quanquan.R.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target, View source) {
        this.target = target;
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        target.mRvMyContact = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.l1, "field 'mRvMyContact'", RecyclerView.class);
        target.mVsNoContact = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.l2, "field 'mVsNoContact'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBtnBack = null;
            target.mRvMyContact = null;
            target.mVsNoContact = null;
        }
    }
}

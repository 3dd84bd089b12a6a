/*
 * Binds the fragment's RecyclerView, StatusLayout and root FrameLayout fields to views found in
 * the source view, and nulls them on unbind. The fields must be bound before the fragment uses
 * them in loadGames or adjustRootPadding.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.quanquan.R;

public class GameCardListFragment_ViewBinding implements Unbinder {
    private GameCardListFragment target;

    @UiThread
    public GameCardListFragment_ViewBinding(GameCardListFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.k4, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.ky, "field 'mStatusLayout'", StatusLayout.class);
        // This id is read from the com.ss.android.im resource class, not from the quanquan R used
        // for the other two views.
        target.mRootView = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.root_view, "field 'mRootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCardListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once the target is dropped, a later unbind throws, and the fragment must not touch these
        // fields afterwards.
        this.target = null;
        target.mRecyclerView = null;
        target.mStatusLayout = null;
        target.mRootView = null;
    }
}

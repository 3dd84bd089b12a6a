/*
 * Binds the fragment's three view fields to views found by id in the inflated layout. The
 * constructor fills them, and unbind clears them once. A second unbind throws
 * IllegalStateException.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class FriendsListFragment_ViewBinding implements Unbinder {
    private FriendsListFragment target;

    @UiThread
    public FriendsListFragment_ViewBinding(FriendsListFragment target, View source) {
        this.target = target;

        // The findRequired lookups fail with the quoted field name when an id is missing from the
        // layout, or for mListView when the view is not a ListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.m_, "field 'mListView'", ListView.class);
        target.mFullscreenMask = Utils.findRequiredView(source, R.id.a50, "field 'mFullscreenMask'");
        target.mStatusBarMask = Utils.findRequiredView(source, R.id.a51, "field 'mStatusBarMask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the check above.
        this.target = null;

        target.mListView = null;
        target.mFullscreenMask = null;
        target.mStatusBarMask = null;
    }
}

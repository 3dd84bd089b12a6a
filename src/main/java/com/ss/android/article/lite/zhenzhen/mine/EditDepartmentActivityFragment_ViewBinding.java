/*
 * Finds the back button, the department list, its container and the empty-state text under the
 * given root view, stores them on EditDepartmentActivityFragment, and nulls them on unbind. Every
 * lookup is required, so a missing or mistyped view fails in the constructor with the quoted field
 * name. Ids come from two R classes: the imported one and the one written out in full.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class EditDepartmentActivityFragment_ViewBinding implements Unbinder {
    private EditDepartmentActivityFragment target;

    @UiThread
    public EditDepartmentActivityFragment_ViewBinding(EditDepartmentActivityFragment target, View source) {
        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtn'", ImageView.class);
        target.mSearchHintListView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nr, "field 'mSearchHintListView'", ListView.class);
        target.mSearchHintListContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.np, "field 'mSearchHintListContainer'");
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EditDepartmentActivityFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackBtn = null;
        target.mSearchHintListView = null;
        target.mSearchHintListContainer = null;
        target.mEmptyView = null;
    }
}

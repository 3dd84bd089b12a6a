/*
 * Binds the name TextView and check ImageView of a DepartmentAdapter row and clears them on
 * unbind. The name id comes from com.ss.android.im.R and the check id from
 * com.ss.android.quanquan.R.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class DepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DepartmentAdapter.ViewHolder target;

    @UiThread
    public DepartmentAdapter$ViewHolder_ViewBinding(DepartmentAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a9q, "field 'check'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepartmentAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, since the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mName = null;
            target.check = null;
        }
    }
}

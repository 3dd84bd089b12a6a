/*
 * Binds a ListDropDownAdapter.ViewHolder's name text and check icon to views in a row layout, then
 * nulls them on unbind. The name id comes from the com.ss.android.im R class and the check id from
 * the quanquan R class. The holder's constructor receives the row view, and unbind may run only
 * once.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class ListDropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListDropDownAdapter.ViewHolder target;

    @UiThread
    public ListDropDownAdapter$ViewHolder_ViewBinding(ListDropDownAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a9q, "field 'check'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListDropDownAdapter.ViewHolder target = this.target;
        // Guards against a second unbind after the target has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.check = null;
    }
}

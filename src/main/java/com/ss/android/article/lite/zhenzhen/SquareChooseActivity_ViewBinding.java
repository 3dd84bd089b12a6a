/*
 * Connects SquareChooseActivity's back button, setting text and list view to views in its layout,
 * and sets them back to null on unbind; a second unbind throws.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class SquareChooseActivity_ViewBinding implements Unbinder {
    private SquareChooseActivity target;

    /**
     * Each lookup throws when its id is missing from the source view or names a view of another
     * class, so the activity never sees these fields half-bound.
     */
    @UiThread
    public SquareChooseActivity_ViewBinding(SquareChooseActivity target, View source) {
        this.target = target;
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        target.mTvSetting = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.mk, "field 'mTvSetting'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.ml, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, which is what makes a repeated call throw.
        SquareChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBtnBack = null;
        target.mTvSetting = null;
        target.mListView = null;
    }
}

/*
 * Binds the edit dialog's views into its fields by ID and attaches a click listener to the clear
 * button; unbind reverses both. ButterKnife's findRequired helpers throw when a view is absent, so
 * the layout must contain all five IDs.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ui.R;

public class DialogUtils$ZZEditDialog_ViewBinding implements Unbinder {
    private DialogUtils.ZZEditDialog target;
    private View clearButtonView;

    @UiThread
    public DialogUtils$ZZEditDialog_ViewBinding(DialogUtils.ZZEditDialog target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", EditText.class);
        // The clear button is found as a plain View first, so that one instance can be cast into
        // mBtnClear and also kept for detaching its listener later.
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'clearText'");
        target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
        clearButtonView = view;
        view.setOnClickListener(new ClearTextClickListener(this, target));
        target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", TextView.class);
        target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogUtils.ZZEditDialog target = this.target;
        // A second unbind throws rather than silently repeating, because the first call sets
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mInput = null;
        target.mBtnClear = null;
        target.mBtnNegative = null;
        target.mBtnPositive = null;

        // Detaching the listener drops the view's reference to it; the listener was built with
        // this binding and the dialog.
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
    }
}

/*
 * Butter Knife binding for the impression fragment: the constructor looks up the edit field,
 * counter and confirm button in the source view, assigns them to the fragment and attaches a text
 * watcher and a click listener. unbind reverses this once, nulling the fragment's fields and
 * detaching both listeners, and a second call throws.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class ContributeImpressionActivityFragment_ViewBinding implements Unbinder {
    private ContributeImpressionActivityFragment target;
    private View impressionEdtView;
    private TextWatcher textWatcher;
    private View confirmBtnView;

    @UiThread
    public ContributeImpressionActivityFragment_ViewBinding(ContributeImpressionActivityFragment target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method for that error.
        View view = Utils.findRequiredView(source, R.id.a4v, "field 'mImpressionEdt' and method 'onImpressionEditTextChanged'");
        target.mImpressionEdt = Utils.castView(view, R.id.a4v, "field 'mImpressionEdt'", EditText.class);
        this.impressionEdtView = view;
        // The watcher and its view are kept so unbind can remove exactly this listener.
        this.textWatcher = new ImpressionTextWatcher(this, target);
        ((TextView) view).addTextChangedListener(this.textWatcher);
        target.mImpressionCount = Utils.findRequiredViewAsType(source, R.id.a4w, "field 'mImpressionCount'", TextView.class);
        // The confirm button id is taken from com.ss.android.im.R here, not from the imported R.
        view = Utils.findRequiredView(source, com.ss.android.im.R.id.confirm_btn, "field 'mConfirmBtn' and method 'onConfirmClick'");
        target.mConfirmBtn = Utils.castView(view, com.ss.android.im.R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
        this.confirmBtnView = view;
        view.setOnClickListener(new ConfirmClickAction(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributeImpressionActivityFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mImpressionEdt = null;
            target.mImpressionCount = null;
            target.mConfirmBtn = null;
            ((TextView) this.impressionEdtView).removeTextChangedListener(this.textWatcher);
            this.textWatcher = null;
            this.impressionEdtView = null;
            this.confirmBtnView.setOnClickListener(null);
            this.confirmBtnView = null;
        }
    }
}

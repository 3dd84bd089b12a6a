/*
 * Connects TellTureActivity to its layout: the constructor wires the back button through
 * TellTureActivityClickAction and binds the question list, and unbind releases both. A second
 * unbind throws because target is already null.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

/**
 * Binds TellTureActivity's question list and its back button.
 */
public class TellTureActivity_ViewBinding implements Unbinder {
    private TellTureActivity target;
    private View backView;

    @UiThread
    public TellTureActivity_ViewBinding(TellTureActivity target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent, and the description names the member that
        // needed it.
        backView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView.setOnClickListener(new TellTureActivityClickAction(this, target));
        target.mRvQuestions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'mRvQuestions'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TellTureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After unbind, the activity's mRvQuestions is null.
        target.mRvQuestions = null;
        // Removing the listener means the button no longer refers to the activity through the
        // click action.
        backView.setOnClickListener(null);
        backView = null;
    }
}

/*
 * Binds the two view fields of SysChatMsgTaskRaiseVH by id from the given root, and clears them
 * again on unbind.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;
import com.ss.android.zhenzhen.task.TaskCardLayout;

public class SysChatMsgTaskRaiseVH_ViewBinding implements Unbinder {
    private SysChatMsgTaskRaiseVH target;

    @UiThread
    public SysChatMsgTaskRaiseVH_ViewBinding(SysChatMsgTaskRaiseVH target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
        // view has a different type.
        target.mRaiseTaskText = Utils.findRequiredViewAsType(source, R.id.text_raise_task, "field 'mRaiseTaskText'", TextView.class);
        target.mTaskCardLayout = Utils.findRequiredViewAsType(source, R.id.task_card_layout, "field 'mTaskCardLayout'", TaskCardLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysChatMsgTaskRaiseVH target = this.target;
        // target is nulled after the first unbind, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRaiseTaskText = null;
            target.mTaskCardLayout = null;
        }
    }
}

/*
 * Fills TaskCardDialog's card-layout field from a view tree and clears it on unbind. A second
 * unbind throws, since the first one nulls the target reference.
 */
package com.ss.android.zhenzhen.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class TaskCardDialog_ViewBinding implements Unbinder {
    private TaskCardDialog target;

    @UiThread
    public TaskCardDialog_ViewBinding(TaskCardDialog target, View source) {
        this.target = target;

        // Throws if the view is absent or of another type, naming the field in the error.
        target.mTaskCardLayout = Utils.findRequiredViewAsType(source, R.id.task_card_layout, "field 'mTaskCardLayout'", TaskCardLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskCardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskCardLayout = null;
    }
}

/*
 * On any property change, copies the model's current task into the layout's task field when a
 * model is attached, then refreshes the task view even if no model is set.
 */
package com.ss.android.zhenzhen.task;

import com.bytedance.common.databinding.Observable;

class TaskDataListener extends Observable.OnPropertyChangedCallback {

    final TaskCardLayout layout;

    TaskDataListener(TaskCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        if (layout.model != null) {
            layout.task = layout.model.getTask().get();
        }
        layout.refreshTaskView();
    }
}

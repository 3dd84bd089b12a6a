/*
 * When an observed property changes, copies the model's message into the layout's imagePath while
 * a model is attached, then refreshes the task view with or without a model.
 */
package com.ss.android.zhenzhen.task;

import com.bytedance.common.databinding.Observable;

class ExtraTextListener extends Observable.OnPropertyChangedCallback {

    final TaskCardLayout layout;

    ExtraTextListener(TaskCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        if (layout.model != null) {
            layout.imagePath = layout.model.getMessage().get();
        }
        layout.refreshTaskView();
    }
}

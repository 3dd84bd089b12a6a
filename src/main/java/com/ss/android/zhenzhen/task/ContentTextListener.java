/*
 * Keeps TaskCardLayout.draftText in step with the model's content on each property change; nothing
 * is copied while the layout has no model, and no refresh follows.
 */
package com.ss.android.zhenzhen.task;

import com.bytedance.common.databinding.Observable;

class ContentTextListener extends Observable.OnPropertyChangedCallback {

    final TaskCardLayout layout;

    ContentTextListener(TaskCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        if (layout.model != null) {
            layout.draftText = layout.model.getContent().get();
        }
    }
}

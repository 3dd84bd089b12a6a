/*
 * Reacts to any property change on the observed object by asking TaskCardLayout to update its
 * add-to-profile view, whatever property changed.
 */
package com.ss.android.zhenzhen.task;

import com.bytedance.common.databinding.Observable;

class RefreshListener extends Observable.OnPropertyChangedCallback {

    final TaskCardLayout layout;

    RefreshListener(TaskCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        layout.updateAddToProfileView();
    }
}

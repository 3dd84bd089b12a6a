/*
 * Storage task whose onRun does nothing and returns null; the owner is only stored.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.task.Task;

class NullTask implements Task {
    final IMManager owner;

    NullTask(IMManager owner) {
        this.owner = owner;
    }

    @Override
    public Object onRun() {
        return null;
    }
}

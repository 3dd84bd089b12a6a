/*
 * Storage callback that ignores its result; the owner is only stored.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.task.Callback;

class NoOpCallback implements Callback {
    final IMManager owner;

    NoOpCallback(IMManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback(Object arg) {
    }
}

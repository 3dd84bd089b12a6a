package com.ss.android.chat.sdk.storage;

import com.ss.android.chat.sdk.task.Callback;

/** A callback for background store work whose result nobody waits for. */
class NoopCallback implements Callback<Object> {
    final MessageCacheManager owner;

    NoopCallback(MessageCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback(Object result) {
    }
}

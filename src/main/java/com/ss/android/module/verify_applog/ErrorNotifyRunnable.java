/*
 * Delivers a demand-list failure message on the main thread, or drops it if the callback has been
 * collected; the owner's cached demand list stays as it was.
 */
package com.ss.android.module.verify_applog;

import java.lang.ref.WeakReference;

import com.ss.android.module.verify_applog.AppLogVerifier.DemandListCallback;

class ErrorNotifyRunnable implements Runnable {
    final AppLogVerifier owner;
    final WeakReference<DemandListCallback> callbackRef;
    final String message;

    ErrorNotifyRunnable(AppLogVerifier owner, WeakReference<DemandListCallback> callbackRef, String message) {
        this.owner = owner;
        this.callbackRef = callbackRef;
        this.message = message;
    }

    public void run() {
        DemandListCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onError(message);
        }
    }
}

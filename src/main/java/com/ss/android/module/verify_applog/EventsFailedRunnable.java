/*
 * Delivers an event-configuration failure on the main thread through a strongly held callback,
 * after a null check. Unlike the success path, it does not touch configCache, so an earlier good
 * configuration for the demand stays cached.
 */
package com.ss.android.module.verify_applog;

import com.ss.android.module.verify_applog.AppLogVerifier.EventFetchCallback;

class EventsFailedRunnable implements Runnable {
    final AppLogVerifier owner;
    final EventFetchCallback callback;
    final SelectableItem demand;
    final String message;

    EventsFailedRunnable(AppLogVerifier owner, EventFetchCallback callback, SelectableItem demand, String message) {
        this.owner = owner;
        this.callback = callback;
        this.demand = demand;
        this.message = message;
    }

    public void run() {
        if (callback != null) {
            callback.onEventsFailed(demand, message);
        }
    }
}

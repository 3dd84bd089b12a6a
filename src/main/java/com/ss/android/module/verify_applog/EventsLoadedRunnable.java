/*
 * Runs on the main thread to store a fetched configuration in the owner's configCache under the
 * demand key, replacing any earlier one, and then notifies the callback. Because caching comes
 * first, a non-forced fetchEventConfig made from inside the callback already finds this
 * configuration.
 */
package com.ss.android.module.verify_applog;

import com.ss.android.module.verify_applog.AppLogVerifier.EventFetchCallback;

class EventsLoadedRunnable implements Runnable {
    final AppLogVerifier owner;
    final SelectableItem demand;
    final VerifyDemand config;
    final EventFetchCallback callback;

    EventsLoadedRunnable(AppLogVerifier owner, SelectableItem demand, VerifyDemand config, EventFetchCallback callback) {
        this.owner = owner;
        this.demand = demand;
        this.config = config;
        this.callback = callback;
    }

    public void run() {
        owner.configCache.put(demand.key, config);
        if (callback != null) {
            callback.onEventsFetched(demand, config);
        }
    }
}

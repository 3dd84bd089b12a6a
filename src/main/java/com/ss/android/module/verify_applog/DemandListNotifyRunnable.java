/*
 * Runs on the main thread to store a freshly fetched demand list in the owner, then notifies the
 * caller if it is still reachable.
 */
package com.ss.android.module.verify_applog;

import java.lang.ref.WeakReference;
import java.util.List;

import com.ss.android.module.verify_applog.AppLogVerifier.DemandListCallback;

class DemandListNotifyRunnable implements Runnable {
    final AppLogVerifier owner;
    final List<SelectableItem> demands;
    final WeakReference<DemandListCallback> callbackRef;

    DemandListNotifyRunnable(AppLogVerifier owner, List<SelectableItem> demands, WeakReference<DemandListCallback> callbackRef) {
        this.owner = owner;
        this.demands = demands;
        this.callbackRef = callbackRef;
    }

    public void run() {
        // The cache is replaced even when the caller is gone, so later non-forced fetchDemandList
        // calls can answer without the network.
        owner.demands.clear();
        owner.demands.addAll(demands);
        DemandListCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onDemandsLoaded(demands);
        }
    }
}

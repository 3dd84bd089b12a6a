/*
 * Fetches one demand's event configuration on a worker thread, sending demandID, demandName and
 * appID as query parameters, and parses it with the owner's parseEventConfig. When isComplete()
 * returns false, success is posted to the main thread and the choice is saved to preferences.
 * Otherwise "event empty" is posted as a failure. Any exception is also posted as a failure with
 * its message.
 */
package com.ss.android.module.verify_applog;

import android.net.Uri;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.async.WorkerThread;
import com.ss.android.module.verify_applog.AppLogVerifier.EventFetchCallback;

class EventListFetchTask extends WorkerThread {
    final AppLogVerifier owner;
    final SelectableItem demand;
    final EventFetchCallback callback;

    EventListFetchTask(AppLogVerifier owner, SelectableItem demand, EventFetchCallback callback) {
        this.owner = owner;
        this.demand = demand;
        this.callback = callback;
    }

    public void run() {
        try {
            String url = "http://applog-verify.example/GetClientEventListTest";
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("demandID", demand.key);
            builder.appendQueryParameter("demandName", demand.label);
            builder.appendQueryParameter("appID", AppLogVerifier.appId);
            String content = NetworkUtils.getInstance().doGet(builder.toString());
            VerifyDemand config = this.owner.parseEventConfig(content);
            // The saved id, name and raw body are exactly what restoreSession needs to replay this
            // choice; the raw body is stored rather than the parsed fields, so a replay parses it
            // again.
            if (!config.isComplete()) {
                this.owner.postEventsLoaded(demand, callback, config);
                AppLogVerifier.putPref(this.owner.appContext, "demand_id", demand.key);
                AppLogVerifier.putPref(this.owner.appContext, "demand_name", demand.label);
                AppLogVerifier.putPref(this.owner.appContext, "raw_event_response", content);
            } else {
                this.owner.postEventsFailed(demand, callback, "event empty");
            }
        } catch (final Exception e) {
            this.owner.postEventsFailed(demand, callback, e.getMessage());
        }
    }
}

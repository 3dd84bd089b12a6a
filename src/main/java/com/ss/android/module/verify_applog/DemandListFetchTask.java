/*
 * Fetches the demand list for the current appId on a worker thread and turns each top-level key of
 * the JSON response into a SelectableItem, using its string value as the label. Success and
 * failure both go to the owner's post methods, which deliver them on the main thread through the
 * weakly held callback.
 */
package com.ss.android.module.verify_applog;

import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.async.WorkerThread;
import com.ss.android.module.verify_applog.AppLogVerifier.DemandListCallback;

class DemandListFetchTask extends WorkerThread {
    final AppLogVerifier owner;
    final WeakReference<DemandListCallback> callbackRef;

    DemandListFetchTask(AppLogVerifier owner, WeakReference<DemandListCallback> callbackRef) {
        this.owner = owner;
        this.callbackRef = callbackRef;
    }

    public void run() {

        try {
            String url = "http://applog-verify.example/GetClientDemandListTest";
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // The static appId is read when the task runs, so the latest configure value is used.
            builder.appendQueryParameter("appID", AppLogVerifier.appId);
            String content = NetworkUtils.getInstance().doGet(builder.toString());
            JSONObject json = new JSONObject(content);

            List<SelectableItem> demands = new ArrayList<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String label = json.optString(key);
                demands.add(new SelectableItem(key, label));
            }
            owner.postDemandList(callbackRef, demands);
        } catch (final Exception e) {
            this.owner.postDemandError(callbackRef, e.getMessage());
        }
    }
}

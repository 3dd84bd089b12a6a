/*
 * Publisher dialog for a single concern. It logs closes with entrance concern plus the concern id,
 * and builds its own default entries from four flags: types 1 and 2 from the first two flags, and
 * type 3 from the third.
 */
package com.ss.android.publish.entrance.ui;

import android.app.Activity;
import android.view.View;

import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.article.common.module.IUserStateChecker;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.publish.PublishResources;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConcernPublisherDialog extends PublisherDialog {

    public ConcernPublisherDialog(Activity activity, View anchorView, OnEntryClickListener listener, boolean[] configs, boolean compactBottom, long concernId) {
        // The base constructor calls the overridden loadDefaultEntries before concernId is
        // assigned, so concernId is still 0 while entries are built.
        super(activity, anchorView, listener, configs, compactBottom, concernId);
    }

    @Override
    protected void onCloseClicked() {
        try {
            JSONObject args = new JSONObject();
            args.put("entrance", "concern");
            // The id is logged as a string, so 42 becomes "42".
            args.put("concern_id", String.valueOf(concernId));
            EventTracker.onEvent("close_publisher", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadDefaultEntries(boolean[] configs) {
        entries = new ArrayList<>();

        // A null array or one shorter than four enables every flag, so a two-element array is
        // ignored entirely.
        if (configs == null || configs.length < 4) {
            configs = new boolean[4];
            for (int i = 0; i < configs.length; i++) {
                configs[i] = true;
            }
        }

        if (configs[0]) {
            // The first two flags add their entries without any further condition.
            entries.add(new EntryItemImpl(PublishResources.drawable.entry_icon_type1, PublishResources.string.entry_text_type1, 1));
        }
        if (configs[1]) {
            entries.add(new EntryItemImpl(PublishResources.drawable.entry_icon_type2, PublishResources.string.entry_text_type2, 2));
        }
        if (configs[2]) {
            // Type 3 is added only when the user-state checker reports ready.
            IUserStateChecker UserStateChecker = DependLocator.getOrCreateProxy(IUserStateChecker.class);
            if (!UserStateChecker.isReady()) {
                if (NetworkInfoUtils.isNetworkAvailable(context)) {
                }
            } else {
                entries.add(new EntryItemImpl(PublishResources.drawable.entry_icon_type3, PublishResources.string.entry_text_type3, 3));
            }
        }
        if (configs[3]) {

        }
    }
}

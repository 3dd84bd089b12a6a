/*
 * Posts reader actions on an article to the item-action endpoint. Each public method picks the
 * group id, ad id and optional platform list, and the private send builds the form and posts it on
 * a new thread. Nothing is returned to the caller, and nothing is kept between calls.
 */
package com.ss.android.action;

import android.content.Context;
import android.os.Handler;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.PlatformItem;
import com.ss.android.model.BaseItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends what the reader did to an article (digg 1, bury 2, favourite 4, unfavourite 5, ...) to the
 * server in the background; a favourite may be shared to the reader's bound platforms.
 */
public class ArticleActionHelper {
    /**
     * Built once from the account host when the class loads.
     */
    static final String ACTION_URL = AccountManager2.API_HOST + "/2/data/item_action/";

    /** The screens pass no handler nor extra: actions are sent and not answered. */
    public ArticleActionHelper(Context context, Handler handler, Object extra) {
    }

    public void sendAction(int action, BaseItem item, long adId) {
        send(action, item, item != null ? item.groupId : 0L, adId, null);
    }

    public void sendActionWithPlatforms(int action, BaseItem item, long adId, List<PlatformItem> platforms) {
        // Platform names are joined with commas and no leading comma: names A and B give "A,B". An
        // empty list gives "", which is still sent as the platforms parameter.
        StringBuilder names = new StringBuilder();
        for (PlatformItem platform : platforms) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(platform.mName);
        }
        send(action, item, item != null ? item.groupId : 0L, adId, names.toString());
    }

    public void sendItemAction(int action, BaseItem item, long groupId) {
        send(action, item, groupId, 0L, null);
    }

    public void recordAction(int action, BaseItem item, long groupId) {
        send(action, item, groupId, 0L, null);
    }

    private void send(int action, BaseItem item, long groupId, long adId, String platforms) {
        // With no item and no positive group id there is nothing to name, so no request goes out.
        // sendAction with a null item always stops here, since it passes 0.
        if (item == null && groupId <= 0L) {
            return;
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("action", String.valueOf(action));
        params.put("group_id", String.valueOf(groupId));
        params.put("item_id", String.valueOf(item != null ? item.itemId : 0L));
        if (adId > 0L) {
            params.put("ad_id", String.valueOf(adId));
        }
        if (platforms != null) {
            params.put("platforms", platforms);
        }
        // A thread per call keeps the network off the caller's thread; separate calls are not
        // ordered against each other.
        new Thread("ArticleAction") {
            @Override
            public void run() {
                try {
                    NetworkUtils.executePost(-1, ACTION_URL, params);
                } catch (Exception ignored) {
                    // a lost action is not retried
                }
            }
        }.start();
    }
}

package com.ss.android.action;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.model.ItemAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a reader's action on a feed item (a dislike with its reasons, for one) to the server in the
 * background, with the category the item was shown in.
 */
public class BatchActionHelper {
    static final String BATCH_ACTION_URL = AccountManager2.API_HOST + "/2/data/batch_item_action/";

    public BatchActionHelper(Context context) {
    }

    public void sendAction(ItemAction action, String category) {
        if (action == null || action.key == null) {
            return;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("action", action.action);
        params.put("group_id", String.valueOf(action.key.groupId));
        params.put("item_id", String.valueOf(action.key.itemId));
        params.put("action_type", String.valueOf(action.actionType));
        if (action.extraJson != null) {
            params.put("extra", action.extraJson);
        }
        if (category != null) {
            params.put("category", category);
        }
        new Thread("BatchAction") {
            @Override
            public void run() {
                try {
                    NetworkUtils.executePost(-1, BATCH_ACTION_URL, params);
                } catch (Exception ignored) {
                    // a lost action is not retried
                }
            }
        }.start();
    }
}

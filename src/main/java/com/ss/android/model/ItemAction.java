/*
 * Records one user action on an item and, at construction, pulls action-specific values out of an
 * optional JSON string: filter words for dislikes, an extra string for counted actions, and ad id,
 * clicked flag and log extra when present. isValid, isDislike and isCounted classify the action
 * from its name and numeric type.
 */
package com.ss.android.model;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemAction {
    public final BaseItem key;
    public final String action;
    public final long itemId;
    public int actionType;
    public String extraJson;
    public long adId;
    public boolean clicked;
    public String logExtra;

    // "dislike" specific data.
    public JSONArray filterWords;
    // "counts" specific data.
    public String extra;

    /**
     * Wraps the group id in a BaseItem with no item id; the item id given here is kept separately
     * on this action.
     */
    public ItemAction(String action, long groupId, int actionType,
                      long itemId, String extraJson) {
        this(action, new BaseItem(groupId), actionType, itemId, extraJson);
    }

    public ItemAction(String action, BaseItem key, int actionType,
                      long itemId, String extraJson) {
        this.action = action;
        this.itemId = itemId;
        this.key = key;
        this.actionType = actionType;
        this.extraJson = extraJson;

        extractExtra();
    }

    /**
     * A null or empty string leaves every extra field at its default. Parsing stops at the first
     * exception, which is logged; for a dislike with no filter_words, optString yields "" and the
     * JSONArray parse throws, so the later keys are not read.
     */
    private void extractExtra() {
        if (!StringUtils.isEmpty(extraJson)) {
            try {
                JSONObject json = new JSONObject(extraJson);
                if (isDislike()) {
                    String filterWordsString = json.optString("filter_words");
                    filterWords = new JSONArray(filterWordsString);
                }
                if (isCounted()) {
                    extra = json.optString("extra");
                }
                if (json.has("ad_id")) {
                    adId = json.optLong("ad_id");
                }
                if (json.has("clicked")) {
                    clicked = json.optBoolean("clicked");
                }

                if (json.has("log_extra")) {
                    logExtra = json.optString("log_extra");
                }
            } catch (Exception e) {
                Logger.e("ItemActionV3", "exception in extractExtra : " + e.toString());
            }
        }
    }

    /**
     * Requires a non-empty action name, a positive group id on the key and a positive item id.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(action) &&
                key.groupId > 0 && itemId > 0;
    }

    public boolean isDislike() {
        return "dislike".equals(action);
    }

    public boolean isCounted() {
        return actionType == 1 ||
                actionType == 2;
    }
}

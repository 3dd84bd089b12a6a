package com.bytedance.article.common.impression;

import org.json.JSONObject;

/**
 * One item whose time on screen is logged: its key and id, its parent, its kind, extra fields, and how
 * much of it must show (ratio), for how long, and after what delay, to count.
 */
public interface ImpressionItem2 {

    String getItemKey();

    long getItemId();

    long getParentId();

    float getVisibleRatio();

    int getDisplayType();

    JSONObject getItemExtra();

    /** The item's id in the log: its key. */
    default String getId() {
        return getItemKey();
    }

    default String getImpressionId() {
        return getItemKey();
    }

    default int getType() {
        return getDisplayType();
    }

    default JSONObject getExtras() {
        return getItemExtra();
    }

    /** Shortest time on screen that counts, in ms. */
    default long getMinDuration() {
        return 0;
    }

    /** Time the item must stay on screen before timing starts, in ms. */
    default long getDelay() {
        return 0;
    }
}

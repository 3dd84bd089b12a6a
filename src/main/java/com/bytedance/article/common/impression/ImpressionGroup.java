package com.bytedance.article.common.impression;

import org.json.JSONObject;

/**
 * A set of impressions logged together (a list or a page): its kind, its key and any extra fields.
 */
public interface ImpressionGroup {

    int getGroupType();

    String getGroupKey();

    JSONObject getExtra();

    default String getKeyName() {
        return getGroupKey();
    }

    default int getListType() {
        return getGroupType();
    }

    /** The group's id in the log: its key. */
    default String getId() {
        return getGroupKey();
    }
}

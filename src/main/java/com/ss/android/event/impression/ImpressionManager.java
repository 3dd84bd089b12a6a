package com.ss.android.event.impression;

import com.bytedance.article.common.impression.ImpressionGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the impressions (items shown to the user) of the current session, each as a JSON record
 * with the item id, its key and extra data; a new session starts an empty list.
 */
public class ImpressionManager {
    private static final ImpressionManager sInstance = new ImpressionManager();
    private final List<JSONObject> impressions = new ArrayList<>();
    private long sessionId;

    public static ImpressionManager getInstance() {
        return sInstance;
    }

    public synchronized void recordImpression(long id, String key, JSONObject data, JSONObject extra) {
        JSONObject record = new JSONObject();
        try {
            record.put("id", id);
            record.put("key", key);
            record.put("session_id", sessionId);
            record.put("data", data);
            record.put("extra", extra);
        } catch (JSONException e) {
            return;
        }
        impressions.add(record);
    }

    public synchronized void onSessionStart(long sessionId) {
        this.sessionId = sessionId;
        impressions.clear();
    }

    /** The group a list's impressions are logged under: its type, its key and extra fields as JSON text. */
    public ImpressionGroup getGroup(final int type, final String key, final String extra) {
        return new ImpressionGroup() {
            @Override
            public int getGroupType() {
                return type;
            }

            @Override
            public String getGroupKey() {
                return key;
            }

            @Override
            public JSONObject getExtra() {
                try {
                    return extra != null ? new JSONObject(extra) : null;
                } catch (JSONException e) {
                    return null;
                }
            }
        };
    }
}

/*
 * Builds the parameter object for logged events from caller-supplied ad parameters by copying a
 * few known keys under fixed names. It also has a put helper that accepts a null object, which the
 * concern variant uses to add concern_id.
 */
package com.bytedance.ugc.medialib.tt.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class EventParamsUtils {
    /**
     * 把用户传进来的adparam里面的shoot_entrance取出来作为事件log params里面的shoot_entrance
     * 如果获取不到，则设置为others
     */
    public static JSONObject buildEventParams(JSONObject eventParamsJson) {
        if (eventParamsJson == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // A present key is copied as its string form even when empty; only a missing key gives
            // "others".
            jsonObject.put("shoot_entrance", eventParamsJson.has("shoot_entrance")
                    ? eventParamsJson.optString("shoot_entrance")
                    : "others");
            if (eventParamsJson.has("tab_name"))
                jsonObject.put("tab_name", eventParamsJson.optString("tab_name"));

            // category_id takes priority over category_name, and either one lands under the output
            // key category_name.
            if (eventParamsJson.has("category_id")) {
                jsonObject.put("category_name", eventParamsJson.optString("category_id"));
            } else if (eventParamsJson.has("category_name")) {
                jsonObject.put("category_name", eventParamsJson.optString("category_name"));
            }

        } catch (JSONException exception) {
        }
        return jsonObject;
    }

    /**
     * Given null, a new object is created, so callers must use the return value; a failed put is
     * printed and the object comes back without the key.
     */
    public static JSONObject putSafely(JSONObject jsonObject, String key, Object value) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


    /**
     * 在事件参数中附带 concern_id
     */
    public static JSONObject buildEventParamsWithConcern(JSONObject eventParamsJson) {
        if (eventParamsJson == null) {
            return null;
        }
        JSONObject jsonObject = buildEventParams(eventParamsJson);
        if (eventParamsJson.has("concern_id")) {
            // optLong reads numbers or numeric strings and gives 0 for anything else, so "123" is
            // logged as "123" and "abc" as "0".
            putSafely(jsonObject, "concern_id", String.valueOf(eventParamsJson.optLong("concern_id")));
        }
        return jsonObject;
    }

}

/*
 * Renders a JSON object as text indented two spaces per level, and falls back to compact text when
 * indenting throws.
 */
package com.ss.android.common.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON as indented text.
 */
public class JsonFormatter {

    public static String format(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }
}

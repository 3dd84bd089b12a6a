/*
 * Wraps one eagerly made Gson that reads text into objects by class or by Type, turning malformed
 * JSON into null, and writes objects back by Type.
 */
package com.bytedance.article.common.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Reads model objects from JSON text (text that does not parse gives null) and writes them back.
 */
public class JsonUtils {
    private static final JsonUtils INSTANCE = new JsonUtils();

    private final Gson gson = new Gson();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            // Only a syntax error becomes null; any other exception Gson throws still reaches the
            // caller.
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public Object fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String toJson(Object src, Type type) {
        return gson.toJson(src, type);
    }
}

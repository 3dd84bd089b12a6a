/*
 * Gives out one lazily made instance whose Gson writes objects to JSON text and reads them back by
 * a given Type.
 */
package com.bytedance.article.common.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for writing and reading stored JSON by type.
 */
public class GsonManager {
    private static volatile GsonManager instance;
    private final Gson gson = new Gson();

    public static GsonManager getInstance() {
        if (instance == null) {
            synchronized (GsonManager.class) {
                // Checked again under the lock so two racing threads make only one instance;
                // volatile publishes it fully built.
                if (instance == null) {
                    instance = new GsonManager();
                }
            }
        }
        return instance;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String toJson(Object src, Type type) {
        return gson.toJson(src, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}

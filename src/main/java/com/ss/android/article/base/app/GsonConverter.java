/*
 * Adapts the IJsonConverter interface to Gson, so callers convert JSON through that interface
 * rather than calling Gson.
 */
package com.ss.android.article.base.app;

import com.bytedance.article.infra.IJsonConverter;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonConverter implements IJsonConverter {

    /**
     * One Gson instance is shared by all callers; Gson is thread-safe, so no locking is needed.
     */
    private static final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String jsonString, Class<T> clz) {
        return gson.fromJson(jsonString, clz);
    }

    /**
     * The Type overloads keep generic parameters, such as a list's element type, that a Class
     * cannot express.
     */
    @Override
    public <T> T fromJson(String jsonString, Type typeOfT) {
        return gson.fromJson(jsonString, typeOfT);
    }

    @Override
    public String toJson(Object jsonInstance) {
        return gson.toJson(jsonInstance);
    }

    @Override
    public <T> String toJson(Object src, Type clazz) {
        return gson.toJson(src, clazz);
    }
}

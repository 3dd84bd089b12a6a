package com.bytedance.article.infra;

import java.lang.reflect.Type;

/**
 * Converts between model objects and JSON text.
 */
public interface IJsonConverter {
    <T> T fromJson(String json, Class<T> clazz);

    <T> T fromJson(String json, Type type);

    String toJson(Object object);

    <T> String toJson(Object object, Type type);
}

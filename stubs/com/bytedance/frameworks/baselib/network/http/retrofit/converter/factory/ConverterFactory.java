// Stands in for the network library's ConverterFactory: String bodies as they come, JSONObject and
// JSONArray parsed with org.json, other types with Gson.
package com.bytedance.frameworks.baselib.network.http.retrofit.converter.factory;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class ConverterFactory extends com.bytedance.retrofit2.e.a {
    private static final Gson GSON = new Gson();

    public static ConverterFactory create() {
        return new ConverterFactory();
    }

    @Override
    public Object convert(String body, Type type) throws Exception {
        if (type == String.class || type == Object.class) {
            return body;
        }
        if (type == Void.class) {
            return null;
        }
        if (type == JSONObject.class) {
            return new JSONObject(body);
        }
        if (type == JSONArray.class) {
            return new JSONArray(body);
        }
        return GSON.fromJson(body, type);
    }
}

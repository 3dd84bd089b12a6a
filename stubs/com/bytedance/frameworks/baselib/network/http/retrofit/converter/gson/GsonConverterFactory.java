// Stands in for the network library's GsonConverterFactory: bodies parsed with the given Gson
// (String bodies as they come).
package com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonConverterFactory extends com.bytedance.retrofit2.e.a {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson == null ? new Gson() : gson);
    }

    @Override
    public Object convert(String body, Type type) throws Exception {
        if (type == String.class) {
            return body;
        }
        if (type == Void.class) {
            return null;
        }
        return gson.fromJson(body, type);
    }
}

/*
 * Collects key-value pairs into one JSONObject through chained calls, and logs the error instead
 * of throwing when org.json rejects a pair. build and create return that same object rather than a
 * copy, so any puts made after building still change it.
 */
package com.bytedance.article.common.utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.common.utility.Logger;

/*
 * 构造json对象
 */
public class JsonBuilder {
    private JSONObject json;

    public JsonBuilder() {
       if (this.json == null) {
           this.json = new JSONObject();
       }
    }

    public JsonBuilder put(String param, Object value) {
        try {
            // org.json throws here for a null key or a non-finite number. The error is logged and
            // the builder still returns itself.
            this.json.put(param, value);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return this;
    }


    public JsonBuilder putAll (JSONObject jo) {
        Iterator<String> iterator;
         if (jo != null) {
            iterator = jo.keys();
            while (iterator.hasNext()) {
                try {
                    String key = iterator.next();
                    Object value = jo.get(key);
                    // A key that is already present is overwritten by the incoming value.
                    json.put(key, value);
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        }
        return this;
    }

    public JSONObject build() {
        if (Logger.isDebugEnabled()) {
            Logger.debug("APPLOG", json.toString());
        }
        return json;
    }

    public JSONObject create() {
        return build();
    }
}

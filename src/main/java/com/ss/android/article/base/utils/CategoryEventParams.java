package com.ss.android.article.base.utils;

import com.bytedance.article.common.utils.JsonBuilder;

import org.json.JSONObject;

/**
 * The parameters of a category's event, built up as JSON (see {@link JsonBuilder}).
 */
public class CategoryEventParams extends JsonBuilder {

    public JSONObject toJson() {
        return build();
    }
}

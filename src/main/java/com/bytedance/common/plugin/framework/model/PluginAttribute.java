package com.bytedance.common.plugin.framework.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An installed plugin package and its version.
 */
public class PluginAttribute {
    public final String packageName;
    public final int versionCode;

    public PluginAttribute(String packageName, int versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    /** The extra data of a plugin event: package and version. */
    public JSONObject getEventExtra() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("package_name", packageName);
            extra.put("version_code", versionCode);
        } catch (JSONException e) {
            // string keys always fit
        }
        return extra;
    }
}

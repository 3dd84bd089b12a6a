/*
 * Holds a name and open URL read from the JSON keys name and open_url, where optString yields an
 * empty string for a missing key. isValid needs both to be non-empty by StringUtils.isEmpty.
 */
package com.ss.android.article.common.module;

import com.bytedance.common.utility.StringUtils;

import org.json.JSONObject;

/**
 * openurl 实体类
 */
public class OpenUrlEntry {
    public String name;
    public String openUrl;

    public void parse(JSONObject json) {
        name = json.optString("name");
        openUrl = json.optString("open_url");
    }

    public boolean isValid() {
        return !StringUtils.isEmpty(name) && !StringUtils.isEmpty(openUrl);
    }

}

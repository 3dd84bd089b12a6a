package com.bytedance.article.common.setting;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * A group of app settings: read from and written to preferences, and updated from the settings
 * the server sends (true when anything changed).
 */
public interface ISettings {
    void loadData(SharedPreferences preferences);

    void saveData(SharedPreferences.Editor editor);

    boolean tryUpdateAppSetting(JSONObject settings);
}

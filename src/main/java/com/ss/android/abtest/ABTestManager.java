/*
 * Keeps one process-wide set of A/B experiment values for four fixed keys. On creation it
 * registers a listener with SettingsManager and fills the typed fields from that manager's
 * preferences through loadSettings. A separate raw array mirrors the keys: readFrom fills it,
 * updateFromJson merges JSON into it, and writeToEditor stores it. The getters read only the typed
 * fields, so raw values reach them only when loadSettings rereads the preferences.
 */
package com.ss.android.abtest;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.AppContext;

import org.json.JSONObject;

public final class ABTestManager {

    private static ABTestManager instance;
    /**
     * The order of these keys fixes each entry's index in values.
     */
    private final String[] keys = new String[]{
            "clear_literary_type",
            "tt_lite_homepage_ui_type_v2",
            "tt_lite_homepage_ui_type_old_user_v2",
            "tt_lite_reduce_launch_time"};
    private boolean literaryCleaned;
    private String homepageUiType;
    private String homepageUiTypeOldUser;
    private String reduceLaunchTime;
    // Raw experiment values, indexed like keys
    private Object[] values;
    private SettingsManager settings;

    private ABTestManager(AppContext appContext) {
        settings = SettingsManager.getInstance(appContext);
        settings.addListener(new SettingsListener(this));
        loadSettings();
    }

    /**
     * Builds the instance on the first call; later calls ignore appContext and return the existing
     * instance.
     */
    public static ABTestManager getInstance(AppContext appContext) {
        if (instance == null) {
            synchronized (ABTestManager.class) {
                if (instance == null) {
                    instance = new ABTestManager(appContext);
                }
            }
        }
        return instance;
    }

    void loadSettings() {
        SharedPreferences preferences = settings.getPreferences();
        // Only the exact string "clean" sets this flag; an absent key reads as "" and leaves it
        // false.
        literaryCleaned = "clean".equals(preferences.getString("clear_literary_type", ""));
        homepageUiType = preferences.getString("tt_lite_homepage_ui_type_v2", "");
        homepageUiTypeOldUser = preferences.getString("tt_lite_homepage_ui_type_old_user_v2", "");
        reduceLaunchTime = preferences.getString("tt_lite_reduce_launch_time", "");
        // The array is allocated only once, so a later reload keeps the raw values already
        // gathered by readFrom or updateFromJson.
        if (values == null) {
            values = new Object[keys.length];
        }
        Logger.d("ABHelper", "tt_lite_homepage_ui_type_v2: " + homepageUiType);
        Logger.d("ABHelper", "tt_lite_homepage_ui_type_old_user_v2: " + homepageUiTypeOldUser);
    }

    /**
     * Picks the typed putter from each value's runtime class. Null entries, empty strings and
     * other types are skipped. It does not apply or commit the editor.
     */
    public void writeToEditor(SharedPreferences.Editor editor) {
        for (int i = 0; i < keys.length; i++) {
            Object value = values[i];
            if (value instanceof String
                    && !StringUtils.isEmpty((String) value)) {
                editor.putString(keys[i], (String) value);
            } else if (value instanceof Long) {
                editor.putLong(keys[i], (long) value);
            } else if (value instanceof Integer) {
                editor.putInt(keys[i], (int) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(keys[i], (boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(keys[i], (float) value);
            }
        }
    }

    /**
     * Stores null for any absent key. It relies on values being allocated, which the constructor
     * does through loadSettings.
     */
    public void readFrom(SharedPreferences preferences) {
        for (int i = 0; i < keys.length; i++) {
            values[i] = preferences.getAll().get(keys[i]);
        }
    }

    /**
     * Returns true if any key took a new value. For example, if values[2] is "home_ui_main" and
     * the JSON holds "home_ui_lite_tab" under that key, values[2] is replaced and the result is
     * true. Absent keys, and values of other types such as Double or nested objects, leave values
     * unchanged.
     */
    public boolean updateFromJson(JSONObject jsonObject) {
        boolean changed = false;
        for (int i = 0; i < keys.length; i++) {
            Object value = jsonObject.opt(keys[i]);
            if (value != null) {
                if (value instanceof String
                        || value instanceof Long
                        || value instanceof Integer
                        || value instanceof Boolean
                        || value instanceof Float
                ) {
                    // equals also compares types, so Integer 1 against a stored Long 1 counts as a
                    // change.
                    if (!value.equals(values[i])) {
                        changed = true;
                        values[i] = value;
                    }
                }
            }
        }
        return changed;
    }

    public boolean isLiteraryCleaned() {
        return literaryCleaned;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * A non-empty homepageUiType wins, and "home_ui_default" becomes "home_ui_lite". Otherwise the
     * old-user value is mapped; for example, "home_ui_main_old_user" gives "home_ui_main". When
     * both are empty, the result is "home_ui_lite".
     */
    public String getHomepageUiType() {
        String ui = "home_ui_lite";
        if (!TextUtils.isEmpty(homepageUiType)) {
            ui = homepageUiType.equals("home_ui_default") ? "home_ui_lite" : homepageUiType;

        } else if (!TextUtils.isEmpty(homepageUiTypeOldUser)) {
            // Old-user variants map onto their current UI type
            switch (homepageUiTypeOldUser) {
                case "home_ui_lite_old_user":
                case "home_ui_default_old_user":
                    ui = "home_ui_lite";
                    break;
                case "home_ui_lite_dot_old_user":
                    ui = "home_ui_lite_dot";
                    break;
                case "home_ui_main_old_user":
                    ui = "home_ui_main";
                    break;
                case "home_ui_lite_tab_old_user":
                    ui = "home_ui_lite_tab";
                    break;
                default:
                    ui = "home_ui_lite";
                    break;
            }
        }
        return ui;
    }
}

/*
 * Parses the mini app's config JSON into plain fields. parseAppConfig reads the entry path, the
 * global window, one window per page key and the tab bar, and Window.parse turns each window
 * object into flags and strings. Missing keys give JSON defaults ("" for strings, false for
 * booleans), and text that cannot be parsed yields an object holding only the field initial
 * values.
 */
package com.tt.appbrand;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The mini app's app-config.json: entry page, global and per-page window settings, tab bar.
 */
public class AppConfig {
    /**
     * "" when entryPagePath is absent, null when the text could not be parsed at all.
     */
    public String mEntryPath;
    public Global global = new Global();
    public Page page = new Page();
    /**
     * Stays null unless a tabBar object is present.
     */
    public TabBar tabBar;

    public static class Global {
        public Window window;
    }

    public static class Page {
        /**
         * Keyed by the page key exactly as written in the config; only pages that carry a window
         * object get an entry.
         */
        public Map<String, Window> pageConfig = new HashMap<>();
    }

    public static class Window {
        public boolean disableScroll;
        public boolean hasNavigationBarBackgroundColor;
        public String navigationBarBackgroundColor;
        public boolean hasNavigationBarTextStyle;
        public String navigationBarTextStyle;
        public boolean hasNavigationBarTitleText;
        public String navigationBarTitleText;
        public boolean hasNavigationStyle;
        public String navigationStyle;
        public boolean enablePullDownRefresh;

        static Window parse(JSONObject json) {
            // A null result tells parseAppConfig to store no window, so callers can tell "no
            // window" apart from "window with defaults".
            if (json == null) {
                return null;
            }
            Window window = new Window();
            window.disableScroll = json.optBoolean("disableScroll");
            window.enablePullDownRefresh = json.optBoolean("enablePullDownRefresh");
            // optString gives "" for a missing key, so each has* flag records whether the key was
            // present; a title set to "" then still counts as given, while an absent one does not.
            window.hasNavigationBarBackgroundColor = json.has("navigationBarBackgroundColor");
            window.navigationBarBackgroundColor = json.optString("navigationBarBackgroundColor");
            window.hasNavigationBarTextStyle = json.has("navigationBarTextStyle");
            window.navigationBarTextStyle = json.optString("navigationBarTextStyle");
            window.hasNavigationBarTitleText = json.has("navigationBarTitleText");
            window.navigationBarTitleText = json.optString("navigationBarTitleText");
            window.hasNavigationStyle = json.has("navigationStyle");
            window.navigationStyle = json.optString("navigationStyle");
            return window;
        }
    }

    public static class TabBar {
        public String color;
        public String selectedColor;
        public String backgroundColor;
        public List<TabContent> tabs = new ArrayList<>();

        public static class TabContent {
            public String pagePath;
            public String text;
            public String iconPath;
            public String selectedIconPath;
        }
    }

    /**
     * @return the config, or one with only defaults when the text is not valid JSON
     */
    public static AppConfig parseAppConfig(String json) {
        AppConfig config = new AppConfig();
        try {
            JSONObject root = new JSONObject(json);
            config.mEntryPath = root.optString("entryPagePath");
            // Without a global object, global.window stays null.
            JSONObject global = root.optJSONObject("global");
            if (global != null) {
                config.global.window = Window.parse(global.optJSONObject("window"));
            }
            JSONObject pages = root.optJSONObject("page");
            if (pages != null) {
                Iterator<String> keys = pages.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject pageJson = pages.optJSONObject(key);
                    // A page whose value is not an object, or that has no window object, is
                    // skipped rather than stored as null.
                    Window window = pageJson == null ? null : Window.parse(pageJson.optJSONObject("window"));
                    if (window != null) {
                        config.page.pageConfig.put(key, window);
                    }
                }
            }
            JSONObject tabBar = root.optJSONObject("tabBar");
            if (tabBar != null) {
                TabBar bar = new TabBar();
                // The defaults apply only when a key is missing; a key present with a string
                // value, even "", is used as is.
                bar.color = tabBar.optString("color", AppbrandConstant.TabConfig.DEFAULT_TEXT_COLOR);
                bar.selectedColor = tabBar.optString("selectedColor", AppbrandConstant.TabConfig.DEFAULT_SELECT_TEXT_COLOR);
                bar.backgroundColor = tabBar.optString("backgroundColor", AppbrandConstant.TabConfig.DEFAULT_BACKGROUND_COLOR);
                JSONArray list = tabBar.optJSONArray("list");
                // A missing or non-array list leaves tabs empty, but the tab bar is still stored.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    // Entries that are not objects are skipped, so a list like [{...}, 5, {...}]
                    // gives two tabs.
                    if (item == null) {
                        continue;
                    }
                    TabBar.TabContent tab = new TabBar.TabContent();
                    tab.pagePath = item.optString("pagePath");
                    tab.text = item.optString("text");
                    tab.iconPath = item.optString("iconPath");
                    tab.selectedIconPath = item.optString("selectedIconPath");
                    bar.tabs.add(tab);
                }
                config.tabBar = bar;
            }
        } catch (Exception e) {
            // an unreadable config keeps the defaults
        }
        // Fields filled before an exception are kept; the opt* reads do not throw, so in practice
        // failure comes from parsing the root text.
        return config;
    }
}

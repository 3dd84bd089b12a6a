/*
 * Parses app config JSON with AppConfig.parseAppConfig and route arguments with PageUtil, checking
 * the parsed entry path and window fields, the flags that tell which window values were set, the
 * tab bar's defaults and how page paths are matched against tabs.
 */
package com.tt.appbrand;

import com.tt.appbrand.util.PageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app config and router arguments that page changes rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void pageSettingsTabsAndDefaultColours() {
        AppConfig config = AppConfig.parseAppConfig("{\"entryPagePath\":\"pages/a/a\","
                + "\"page\":{\"pages/a/a\":{\"window\":{\"navigationBarTitleText\":\"A\",\"enablePullDownRefresh\":true}}},"
                + "\"tabBar\":{\"list\":[{\"pagePath\":\"pages/a/a\",\"text\":\"Home\"},{\"pagePath\":\"pages/b/b\",\"text\":\"Me\"}]}}");
        assertEquals("pages/a/a", config.mEntryPath);
        AppConfig.Window window = config.page.pageConfig.get("pages/a/a");
        // Each window value has a flag telling whether it was given, so an unset background colour
        // reads false here.
        assertTrue(window.hasNavigationBarTitleText);
        assertEquals("A", window.navigationBarTitleText);
        assertFalse(window.hasNavigationBarBackgroundColor);
        assertTrue(window.enablePullDownRefresh);
        assertEquals(2, config.tabBar.tabs.size());
        // No selectedColor is given, so the tab bar falls back to DEFAULT_SELECT_TEXT_COLOR.
        assertEquals(AppbrandConstant.TabConfig.DEFAULT_SELECT_TEXT_COLOR, config.tabBar.selectedColor);
        // The query part is ignored when matching tabs: "pages/b/b?x=1" counts as the tab
        // "pages/b/b".
        assertTrue(PageUtil.isTabPage("pages/b/b?x=1", config));
        assertFalse(PageUtil.isTabPage("pages/c/c", config));
    }

    @Test
    public void unreadableConfigKeepsDefaults() {
        // Text that is not JSON yields a config whose fields keep their defaults rather than an
        // exception, and no page counts as a tab.
        AppConfig config = AppConfig.parseAppConfig("not json");
        assertNull(config.mEntryPath);
        assertNull(config.tabBar);
        assertNull(config.global.window);
        assertFalse(PageUtil.isTabPage("pages/a/a", config));
    }

    @Test
    public void routeArgumentsDefaultToOneStepBack() {
        // Without a delta the step back is 1; unreadable input gives an empty url instead of null.
        assertEquals(1, PageUtil.parseRouteParams("{\"url\":\"pages/a/a\"}").delta);
        assertEquals(3, PageUtil.parseRouteParams("{\"delta\":3}").delta);
        assertEquals("", PageUtil.parseRouteParams("oops").url);
    }
}

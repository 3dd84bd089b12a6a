package com.tt.appbrand;

import com.tt.appbrand.v8bridge.V8JsBridge;
import com.tt.appbrandhost.placeholder.game.AppbrandGameActivity0;
import com.tt.appbrandimpl.AppbrandProcess;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A mini game runs in the game activity of its process slot, and its window takes the whole
 * screen, status bar included.
 */
@RunWith(RobolectricTestRunner.class)
public class AppbrandGameActivityTest {

    @Test
    public void aGameWindowTakesTheWholeScreen() throws Exception {
        AppbrandProcess.start();
        Robolectric.buildActivity(AppbrandGameActivity0.class).setup();

        JSONObject info = new JSONObject(new V8JsBridge(null).invoke("getSystemInfoSync", "{}", 0));
        assertTrue(info.getInt("statusBarHeight") > 0);
        assertEquals(info.getInt("screenHeight"), info.getInt("windowHeight"));
    }
}

package com.ss.android.common.app;

/**
 * The server's switches for the WebView workarounds; the web screens read them when they set up a
 * WebView.
 */
public class WebViewTweaker {
    private static int tweakBug;
    private static int tweakDeviceMotion;
    private static int tweakDrawingCache;

    public static void setTweakBug(int value) {
        tweakBug = value;
    }

    public static void setTweakDeviceMotion(int value) {
        tweakDeviceMotion = value;
    }

    public static void setTweakDrawingCache(int value) {
        tweakDrawingCache = value;
    }
}

/*
 * Hands out increasing webview ids from a static counter, starting at 1.
 */
package com.tt.appbrand;

/**
 * Description: webview id create
 */

public class WebviewIdCreator {
    private static int sWebviewId = 0;

    public static int createWebviewId() {
        sWebviewId += 1;
        return sWebviewId;
    }
}

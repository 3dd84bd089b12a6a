package com.bytedance.common.compat;

import android.graphics.Point;
import android.view.Display;

/**
 * Reads a display's size in pixels into a point.
 */
public class DisplayCompat {

    public static void getSize(Display display, Point outSize) {
        display.getSize(outSize);
    }
}

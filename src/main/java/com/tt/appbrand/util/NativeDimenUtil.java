package com.tt.appbrand.util;

import com.tt.appbrandhost.AppbrandContext;

/**
 * Sizes from page styles (CSS px) to device pixels.
 */
public class NativeDimenUtil {
    public static int convertRxToPx(double rx) {
        return (int) Math.round(rx * AppbrandContext.getInst().getApplicationContext().getResources().getDisplayMetrics().density);
    }
}

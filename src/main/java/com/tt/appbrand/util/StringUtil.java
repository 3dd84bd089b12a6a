package com.tt.appbrand.util;

public class StringUtil {
    /**
     * The empty reply of an api that returns nothing.
     */
    public static String empty() {
        return "";
    }
}

// Stands in for the maker's logging SDK under its obfuscated name (com.bytedance.common.utility.g): the
// log of Logger in its short forms.
package com.bytedance.common.utility;

public class g extends Logger {

    public static boolean a() {
        return isDebug();
    }

    public static void a(String tag, String msg) {
        v(tag, msg);
    }

    public static void c(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }
}

// Stands in for the maker's string helpers under their obfuscated name (com.bytedance.common.utility.l).
package com.bytedance.common.utility;

public class l extends StringUtils {

    public static boolean a(String a, String b) {
        return equal(a, b);
    }
}

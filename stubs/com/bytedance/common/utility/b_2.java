// Stands in for the utility library's digest helper under its obfuscated name (com.bytedance.common.utility.b_2).
package com.bytedance.common.utility;

public class b_2 extends DigestUtils {

    public static String b(String text) {
        return hexDigest(text);
    }
}

package com.ss.android.chat.sdk.log;

/** Same digest as HashUtils, under the name some requests use. */
public final class HashUtil {
    private HashUtil() {
    }

    public static String hash(String input) {
        return HashUtils.hash(input);
    }
}

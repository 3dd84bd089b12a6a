package com.ss.android.chat.sdk.log;

/** Same digest as HashUtils, under the name the delete and page requests use. */
public final class Digest {
    private Digest() {
    }

    public static String digest(String input) {
        return HashUtils.hash(input);
    }
}

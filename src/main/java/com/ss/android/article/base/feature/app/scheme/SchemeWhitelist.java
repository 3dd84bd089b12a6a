package com.ss.android.article.base.feature.app.scheme;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The schemes a page may open even when its article forbids jumping to other apps. */
public class SchemeWhitelist {
    private static final Set<String> SCHEMES = new HashSet<>(Arrays.asList("sslocal", "localsdk"));

    public static boolean contains(String scheme) {
        return scheme != null && SCHEMES.contains(scheme);
    }
}

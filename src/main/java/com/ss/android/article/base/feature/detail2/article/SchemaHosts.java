package com.ss.android.article.base.feature.detail2.article;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The hosts of the app's own pages: a detail page opened from a schema passes the schema's parameters on
 * to addresses on these hosts only.
 */
public class SchemaHosts {
    private static final Set<String> HOSTS = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList("api.service.example", "m.service.example")));

    public static Set<String> getHosts() {
        return HOSTS;
    }
}

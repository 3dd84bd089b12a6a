package com.ss.android.article.common;

/**
 * Layout choices the server may switch for some pages: style 2 is the alternate layout. The app's
 * settings of this version carry no choice, so the default style (1) is used.
 */
public class FeatureConfig {
    public static int getLayoutStyle() {
        return 1;
    }
}

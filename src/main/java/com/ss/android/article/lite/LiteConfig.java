package com.ss.android.article.lite;

/**
 * Build switches of the lite app.
 */
public final class LiteConfig {
    /** Whether the launcher shows the alternative icon (an alias of the splash). */
    public static final boolean ENABLE_ICON_ALIAS = false;
}

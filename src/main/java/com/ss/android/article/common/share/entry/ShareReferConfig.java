package com.ss.android.article.common.share.entry;

/**
 * Where the share about to start was opened from (its refer type), as the share events report it.
 */
public class ShareReferConfig {
    public static int referType;
}

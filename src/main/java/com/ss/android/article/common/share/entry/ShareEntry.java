package com.ss.android.article.common.share.entry;

/**
 * A share that was handed to a platform and waits for its answer.
 */
public class ShareEntry {
}

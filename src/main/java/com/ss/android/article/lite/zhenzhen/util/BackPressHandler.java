/*
 * An interface with a single no-argument method that returns a boolean, called for a back press.
 */
package com.ss.android.article.lite.zhenzhen.util;

public interface BackPressHandler {
    boolean onBackPressed();
}

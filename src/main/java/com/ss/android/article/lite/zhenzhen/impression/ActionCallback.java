/*
 * Declares a single no-argument callback used to signal that an action happened.
 */
package com.ss.android.article.lite.zhenzhen.impression;

public interface ActionCallback {
    void onAction();
}

/*
 * Single-method callback that reports a selected index as an int.
 */
package com.ss.android.article.lite.zhenzhen.impression;

public interface IndexCallback {
    void onIndexSelected(int index);
}

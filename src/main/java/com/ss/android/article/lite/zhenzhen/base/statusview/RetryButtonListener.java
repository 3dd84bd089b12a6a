/*
 * Callback interface that receives the retry Button when it is clicked.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.widget.Button;

/**
 * 重试单击监听
 *
 */

public interface RetryButtonListener {
    void onClick(Button button);
}

/*
 * Click listener whose onClick does nothing; it only keeps a reference to an
 * ImpressionHistoryAdapter.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class ImpressionHistoryPlaceholderListener implements View.OnClickListener {

    final ImpressionHistoryAdapter adapter;

    ImpressionHistoryPlaceholderListener(ImpressionHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}

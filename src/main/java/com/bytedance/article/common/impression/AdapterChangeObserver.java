/*
 * Adapter observer that, on any data-set change, marks every impression view still held in the
 * manager's weak view map dirty.
 */
package com.bytedance.article.common.impression;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {
    final ImpressionManager<?> manager;

    AdapterChangeObserver(ImpressionManager<?> manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged() {
        for (ImpressionView trackingView : manager.views.keySet()) {
            // 把数据变化标示出来
            trackingView.markDirty();
        }
    }
}

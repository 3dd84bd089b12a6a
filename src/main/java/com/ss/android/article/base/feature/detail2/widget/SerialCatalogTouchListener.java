/*
 * Consumes every touch event by returning true, so the view it is set on does not go on to its own
 * touch handling or click listeners for those events.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.view.MotionEvent;
import android.view.View;

class SerialCatalogTouchListener implements View.OnTouchListener {
    final SerialCatalogView catalogView;

    SerialCatalogTouchListener(SerialCatalogView serialCatalogView) {
        this.catalogView = serialCatalogView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

/*
 * On each global layout of the observed tree, asks the host to recompute its layout through
 * adjustLayout.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.ViewTreeObserver;

class ParentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardHeightAdjuster host;

    ParentLayoutListener(KeyboardHeightAdjuster host) {
        this.host = host;
    }

    @Override public void onGlobalLayout() {
        host.adjustLayout();
    }
}

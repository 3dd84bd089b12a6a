/*
 * Runnable that dismisses the popup held by the title bar's popupRef when both still exist, then
 * clears the reference so later runs do nothing.
 */
package com.ss.android.article.base.feature.detail2.widget;

class DismissPopupTask implements Runnable {
    final DetailTitleBar titleBar;

    DismissPopupTask(DetailTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void run() {
        if(titleBar.popupRef != null && titleBar.popupRef.get() != null) {
            titleBar.popupRef.get().dismiss();
            titleBar.popupRef.clear();
        }
    }
}

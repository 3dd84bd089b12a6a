/*
 * One-shot layout listener that unregisters itself on the first pass. It sets the sheet's maximum
 * offset to the base offset plus the screen width, and its minimum to the base offset plus the
 * minimum sheet height. It zeroes the left, top and right padding but keeps the bottom padding.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.ViewTreeObserver;

class ScrollDownLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoPreviewFragment fragment;

    ScrollDownLayoutListener(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.previewContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.scrollDownLayout.setMaxOffset(fragment.sheetBaseOffset + fragment.screenWidth);
        fragment.scrollDownLayout.setMinOffset(fragment.sheetBaseOffset + fragment.minSheetHeight);
        fragment.scrollDownLayout.setPadding(0, 0, 0, fragment.scrollDownLayout.getPaddingBottom());
    }
}

/*
 * Scrolls the fragment's image grid back to its first item; it is posted after a new search result
 * replaces the grid contents.
 */
package com.ss.android.mediachooser.imagechooser;

class ScrollToTopRunnable implements Runnable{

    final ImageChooserFragment fragment;

    ScrollToTopRunnable(ImageChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.gridView.setSelection(0);
    }
}

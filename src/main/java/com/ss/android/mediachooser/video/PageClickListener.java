/*
 * Forwards a back-button tap to the fragment, which cancels the preview when hosted in a
 * VideoPreviewActivity.
 */
package com.ss.android.mediachooser.video;

import android.view.View;

class PageClickListener implements View.OnClickListener {
    final VideoPlayFragment fragment;

    PageClickListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackTapped();
    }
}

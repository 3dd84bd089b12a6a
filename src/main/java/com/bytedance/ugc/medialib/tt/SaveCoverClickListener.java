/*
 * Done-button handler on the cover chooser. saveCover captures the current frame and saves it on a
 * worker thread.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

class SaveCoverClickListener implements View.OnClickListener {

    final CoverChooserFragment fragment;

    SaveCoverClickListener(CoverChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveCover();
    }
}

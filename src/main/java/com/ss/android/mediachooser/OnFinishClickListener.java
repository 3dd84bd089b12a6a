package com.ss.android.mediachooser;

import android.view.View;

class OnFinishClickListener implements View.OnClickListener {
    final MediaChooserFragment owner;

    OnFinishClickListener(MediaChooserFragment mediaChooserfragment) {
        owner = mediaChooserfragment;
    }

    @Override
    public void onClick(View view) {
        // Closes the album list. Item selection makes the same call.
        owner.hideAlbumList(true);
    }
}

package com.ss.android.mediachooser;

import android.view.View;
import android.widget.AdapterView;

class OnItemSelectListener implements android.widget.AdapterView.OnItemClickListener {
    final MediaChooserFragment owner;

    OnItemSelectListener(MediaChooserFragment mediaChooserfragment) {
        owner = mediaChooserfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int pos, long id) {
        // Apply the chosen album before closing the list.
        owner.onAlbumSelected(pos);
        owner.hideAlbumList(true);
    }
}

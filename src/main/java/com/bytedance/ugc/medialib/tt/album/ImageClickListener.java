/*
 * Forwards a check-icon click to the adapter's SelectionListener, using the position captured when
 * the cell was bound; the holder reference is kept alongside.
 */
package com.bytedance.ugc.medialib.tt.album;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final AlbumAdapter.ImageViewHolder holder;
    final int position;

    ImageClickListener(AlbumAdapter adapter, AlbumAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);
    }
}

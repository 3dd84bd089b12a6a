package com.bytedance.ugc.medialib.tt.cover;

import android.graphics.Bitmap;

/**
 * Posted once per decoded frame; on the UI thread it appends the frame and redraws the whole list.
 */
class AdapterNotifier implements Runnable {

    final CoverThumbnailLoader loader;
    final Bitmap bitmap;

    AdapterNotifier(CoverThumbnailLoader loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }


    @Override
    public void run() {
        loader.thumbnails.add(bitmap);
        loader.adapter.notifyDataSetChanged();
    }
}

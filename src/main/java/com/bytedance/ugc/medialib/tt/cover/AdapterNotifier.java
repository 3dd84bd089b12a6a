package com.bytedance.ugc.medialib.tt.cover;

import android.graphics.Bitmap;

/**
 * Posted once per decoded frame; on the UI thread it appends the frame and redraws the whole list,
 * or recycles the frame once the loader has been released.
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
        if (loader.released) {
            bitmap.recycle();
            return;
        }
        loader.thumbnails.add(bitmap);
        loader.adapter.notifyDataSetChanged();
    }
}

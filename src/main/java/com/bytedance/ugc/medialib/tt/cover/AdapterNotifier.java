package com.bytedance.ugc.medialib.tt.cover;

/**
 * Posted once per decoded frame and redraws the whole list on the UI thread.
 */
class AdapterNotifier implements Runnable {

    final CoverThumbnailLoader loader;

    AdapterNotifier(CoverThumbnailLoader loader) {
        this.loader = loader;
    }


    @Override
    public void run() {
        loader.adapter.notifyDataSetChanged();
    }
}

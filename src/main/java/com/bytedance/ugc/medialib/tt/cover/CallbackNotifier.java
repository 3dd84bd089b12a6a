/*
 * On the UI thread, tells the listener how many frames the loader's list holds after extraction.
 */
package com.bytedance.ugc.medialib.tt.cover;

class CallbackNotifier implements Runnable {

    final FrameExtractTask task;

    CallbackNotifier(FrameExtractTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        task.loader.listener.onFramesLoaded(task.loader.thumbnails.size());
    }
}

/*
 * Worker-thread task that saves the captured bitmap for the chooser's attachment through
 * VideoCoverHelper. It posts 1 on success and 2 on failure to the fragment's handler, and
 * handleMsg turns that into a result or a toast.
 */
package com.bytedance.ugc.medialib.tt;

import android.graphics.Bitmap;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.bytedance.ugc.medialib.tt.helper.VideoCoverHelper;

class SaveCoverTask extends ThreadTask {

    final CoverChooserFragment fragment;
    final Bitmap bitmap;

    SaveCoverTask(CoverChooserFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        boolean success = new VideoCoverHelper().saveCoverBitmap(fragment.attachment, bitmap);
        fragment.handler.sendEmptyMessage(success ? 1 : 2);
    }
}

/*
 * Runs on a worker thread. It asks VideoCoverHelper to pick a cover from the publish fragment's
 * video attachment, passing 0, and reports the outcome on the fragment's messageHandler: message 4
 * on success, 5 on failure. It differs from CoverPublishProbeTask only in the success code.
 */
package com.bytedance.ugc.medialib.tt;

import android.os.Message;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.bytedance.ugc.medialib.tt.helper.VideoCoverHelper;

class CoverProbeTask extends ThreadTask {

    final VideoPublishFragment fragment;

    CoverProbeTask(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean success = new VideoCoverHelper().pickCoverFromVideo(
                fragment.getContext(),
                fragment.videoAttachment,
                0);
        if (success) {
            Message message = fragment.messageHandler.obtainMessage(4);
            fragment.messageHandler.sendMessage(message);
        } else {
            fragment.messageHandler.sendEmptyMessage(5);
        }
    }
}

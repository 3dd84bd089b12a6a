/*
 * Runs on a worker thread. It asks VideoCoverHelper to pick a cover from the publish fragment's
 * video attachment, passing 0, and reports the outcome on the fragment's messageHandler: message 1
 * on success, 5 on failure. It differs from CoverProbeTask only in the success code.
 */
package com.bytedance.ugc.medialib.tt;

import android.os.Message;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.bytedance.ugc.medialib.tt.helper.VideoCoverHelper;

class CoverPublishProbeTask extends ThreadTask {

    final VideoPublishFragment fragment;

    CoverPublishProbeTask(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean success = new VideoCoverHelper().pickCoverFromVideo(
                fragment.getContext(),
                fragment.videoAttachment,
                0);
        if (success) {
            Message message = fragment.messageHandler.obtainMessage(1);
            fragment.messageHandler.sendMessage(message);
        } else {
            fragment.messageHandler.sendEmptyMessage(5);
        }
    }
}

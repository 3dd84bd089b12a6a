/*
 * Background task that makes sure the video attachment has a cover before publishing. When no
 * cover path is set, it picks one from the video and marks autoCutCover. It then sends the
 * fragment's handler message 2 with the content; if picking failed, it sends message 5 followed by
 * message 3 with 0 instead.
 */
package com.bytedance.ugc.medialib.tt;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.core.thread.BackgroundTask;
import com.bytedance.ugc.medialib.tt.helper.VideoCoverHelper;

// 准备封面
class CoverUploadTask extends BackgroundTask
{
    final VideoPublishFragment owner;
    final String content;

    CoverUploadTask(VideoPublishFragment owner, String content)
    {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void run()
    {
        // This stays true when a cover path already exists, so only a failed pick leads to message
        // 3.
        boolean autoCovered = true;
        if (StringUtils.isEmpty(owner.videoAttachment.getCoverPath())) {
            VideoCoverHelper coverHelper = new VideoCoverHelper();
            boolean picked = coverHelper.pickCoverFromVideo(owner.getContext(),
                    owner.videoAttachment, 0);
            if (picked) {
                owner.autoCutCover = true;
            } else {
                autoCovered = false;
                owner.messageHandler.sendEmptyMessage(5);
            }
        }

        // 通知封面处理结果
        owner.messageHandler.sendMessage(autoCovered ?
                owner.messageHandler.obtainMessage(2, this.content) :
                owner.messageHandler.obtainMessage(3, Integer.valueOf(0)));
    }
}

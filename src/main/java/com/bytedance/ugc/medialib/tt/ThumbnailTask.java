/*
 * Background task that asks SelectCoverManager for thumbnails at the given timestamps and only
 * logs the outcome; nothing is passed back from here.
 */
package com.bytedance.ugc.medialib.tt;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.core.thread.BackgroundTask;
import com.ss.android.medialib.SelectCoverManager;

// 缩略图
class ThumbnailTask extends BackgroundTask
{
    final ChooseCoverActivity owner;
    final long[] timestamps;

    ThumbnailTask(ChooseCoverActivity owner, long[] timestamps)
    {
        this.owner = owner;
        this.timestamps = timestamps;
    }

    @Override
    public void run()
    {
        int ret = SelectCoverManager.getInstance().getThumbnail(timestamps);
        // Codes 0, -1 and -2 are logged as success, not initialized and array length error; any
        // other code is ignored without a log.
        switch (ret) {
            case 0:
                Logger.e(ChooseCoverActivity.TAG, "get thumbnails success");
                break;
            case -1:
                Logger.e(ChooseCoverActivity.TAG, "not inited");
                break;
            case -2:
                Logger.e(ChooseCoverActivity.TAG, "array length error");
                break;
        }
    }
}

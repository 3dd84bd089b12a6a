/*
 * Background task that builds an ARGB_8888 bitmap at the preview's width and height from
 * SelectCoverManager's selected cover. It saves that bitmap as the attachment's cover and signals
 * the activity's handler with 0x111 when saving succeeded, or 0x112 otherwise.
 */
package com.bytedance.ugc.medialib.tt;

import android.graphics.Bitmap;

import com.bytedance.frameworks.core.thread.BackgroundTask;
import com.bytedance.ugc.medialib.tt.helper.VideoCoverHelper;
import com.ss.android.medialib.SelectCoverManager;

// 保存封面修改
class CoverBitmapTask extends BackgroundTask
{
    final CoverConfirmListener owner;

    CoverBitmapTask(CoverConfirmListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        Bitmap origin = Bitmap.createBitmap(
                SelectCoverManager.getInstance().getSelectedCover(),
                owner.activity.previewWidth, owner.activity.previewHeight,
                Bitmap.Config.ARGB_8888);
        boolean saved = new VideoCoverHelper().saveCoverBitmap(
                owner.activity.attachment, origin);
        owner.activity.handler.sendEmptyMessage(saved ? 0x111 : 0x112);
    }
}

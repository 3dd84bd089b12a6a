/*
 * Runnable that calls the activity's animateVisibility with true and false, so that call can be
 * posted to run later.
 */
package com.bytedance.ugc.medialib.tt;

// 显示控制层
class ShowControlsRunnable implements Runnable
{
    final VideoPreviewActivity owner;

    ShowControlsRunnable(VideoPreviewActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.animateVisibility(true, false);
    }
}

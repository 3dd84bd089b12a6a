/*
 * Sets the content layout's weight back to 1. The cast requires LinearLayout params, and no
 * relayout is requested here, so the change waits for the next layout pass.
 */
package com.bytedance.ugc.medialib.tt;

import android.widget.LinearLayout;

// 重置权重
class ResetWeightRunnable implements Runnable
{
    final VideoPublishFragment owner;

    ResetWeightRunnable(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        ((LinearLayout.LayoutParams) owner.contentLayout.getLayoutParams()).weight = 1.0f;
    }
}

/*
 * Runnable whose only step is the fragment's computeKeyboardHeight, so that call can be posted to
 * run later.
 */
package com.bytedance.ugc.medialib.tt;

// 刷新
class RefreshRunnable implements Runnable
{
    final VideoPublishFragment owner;

    RefreshRunnable(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.computeKeyboardHeight();
    }
}

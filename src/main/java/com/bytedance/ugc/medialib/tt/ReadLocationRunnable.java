/*
 * Reads the editor layout's on-screen position and stores its y coordinate in the owner's
 * emojiHeightCache.
 */
package com.bytedance.ugc.medialib.tt;

// 获取编辑面板位置
class ReadLocationRunnable implements Runnable
{
    final VideoPublishFragment owner;

    ReadLocationRunnable(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        int[] location = new int[2];
        owner.editorLayout.getLocationOnScreen(location);
        owner.emojiHeightCache = location[1];
    }
}

/*
 * Listener set only on the preview fragment's enter animation. It hides the fragment's root view
 * when the animation starts and shows it again when the animation ends; repeats are ignored.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.animation.Animation;

//动画显示时
class VideoFragmentAnimationListener implements Animation.AnimationListener
{
    final VideoPreviewFragment2 owner;

    VideoFragmentAnimationListener(VideoPreviewFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        owner.setRootVisible(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        owner.setRootVisible(false);
    }
}

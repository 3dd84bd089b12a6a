/*
 * Animator update listener that fades the owner's drag layout background in step with an expand or
 * collapse animation, using black at no more than half opacity.
 */
package com.bytedance.ugc.medialib.tt;

import android.animation.ValueAnimator;
import android.graphics.Color;

// 背景变化
class BackgroundFadeListener implements ValueAnimator.AnimatorUpdateListener
{
    final VideoPreviewActivity owner;
    final boolean expanding;
    final boolean reverse;

    BackgroundFadeListener(VideoPreviewActivity owner, boolean expanding, boolean reverse)
    {
        this.owner = owner;
        this.expanding = expanding;
        this.reverse = reverse;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // Expanding uses the animated value as it is, and collapsing inverts it, so 0.2 becomes
        // 0.8.
        float value = expanding ?
                ((Float) animation.getAnimatedValue()) :
                        (1 - ((Float) animation.getAnimatedValue()));
        if (reverse) {
            // In reverse mode the animated value is ignored, and opacity follows how far the
            // content view has moved down: top 300 of height 1200 gives 0.75.
            value = 1 - owner.contentView.getTop() * 1.0f / owner.contentView.getHeight();
        }
        // The alpha tops out at 127: a value of 1 gives (int) 127.5 = 127, and 0.75 gives (int)
        // 95.6 = 95.
        int alpha = (int) (255 * value * 0.5f);
        owner.dragLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }
}

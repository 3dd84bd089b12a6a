/*
 * Fades a view out over 300 ms and hides it when the fade ends, and clears any running animation
 * on a view; both methods accept null.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Small view animations of the shoot screens.
 */
public class AnimationHelper {
    private static final long FADE_MS = 300;

    /** Fades the view out and leaves it GONE. */
    public static void fadeOut(final View view) {
        // A view that is already INVISIBLE or GONE has nothing to fade, so it is left unchanged.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1F, 0F);
        animation.setDuration(FADE_MS);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Without this the view would return to full alpha once the animation ends, since
                // no fill-after is set.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    public static void clearAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }
}

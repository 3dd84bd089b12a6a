package com.ss.android.account.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations of the account screens.
 */
public class AnimationHelper {

    /** A short sideways shake that draws the eye to an error. */
    public static ObjectAnimator createErrorAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 12, -12, 8, -8, 4, -4, 0);
        animator.setDuration(400);
        return animator;
    }

    public static void fadeOut(View view) {
        view.animate().alpha(0f).setDuration(200).start();
    }

    public static void clearAnimation(View view) {
        view.clearAnimation();
        view.animate().cancel();
    }
}

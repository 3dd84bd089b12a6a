/*
 * Provides shared animation helpers for the guide steps. fadeSlideIn moves a view up into place
 * while fading it in. slideOutAndHide translates and fades a view together, then sets it GONE
 * through HideOnEndListener. fadeIn, fadeOut and slideBackUp each animate a single property.
 * Durations and offsets come from the static fields, so changing one retimes every caller.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.bytedance.common.utility.DimensionUtils;

public class ViewAnimations {
    /**
     * Durations are in milliseconds. These fields are public and non-final, so a write changes
     * every later animation.
     */
    public static int fadeDuration = 300;
    public static int longDuration = 500;
    public static int quickDuration = 200;
    public static int scrollDuration = 500;
    private static int shortDelay = 150;
    public static int slideDuration = 500;
    /**
     * Given in dp and converted to pixels for each view's display density.
     */
    private static int slideOffsetDp = 8;
    private static int hiddenOffset = -80;

    public static void fadeSlideIn(View view, int startDelay) {
        // Starts 8dp below rest, for example 24px at 3x density, and decelerates to 0 over
        // fadeDuration.
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, "translationY", DimensionUtils.dipToPx(view.getContext(), slideOffsetDp), 0.0f);
        translationAnim.setDuration(fadeDuration);
        translationAnim.setStartDelay(startDelay);
        translationAnim.setInterpolator(new DecelerateInterpolator());
        translationAnim.start();
        // Alpha runs with the same duration and delay, so the rise and the fade finish together.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alphaAnim.setDuration(fadeDuration);
        alphaAnim.setStartDelay(startDelay);
        alphaAnim.start();
    }

    public static void slideOutAndHide(View view, int startDelay, int endY) {
        // Translation and alpha share slideDuration and startDelay, so the view moves and fades as
        // one before HideOnEndListener sets it GONE.
        view.animate().translationY(endY).setDuration(slideDuration).setStartDelay(startDelay).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new HideOnEndListener(view)).start();
        view.animate().alpha(0.0f).setDuration(slideDuration).setStartDelay(startDelay).start();
    }

    public static void fadeOut(View view, int startDelay) {
        // Leaves the view VISIBLE at alpha 0, unlike slideOutAndHide, so it still takes layout
        // space.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        fadeAnim.setDuration(fadeDuration);
        fadeAnim.setStartDelay(startDelay);
        fadeAnim.start();
    }

    public static void slideBackUp(View view, int duration, int delay) {
        // Returns translationY to 0, undoing a slide offset; alpha and visibility are not restored
        // here.
        view.animate().translationY(0.0f).setDuration(duration).setStartDelay(delay).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    public static void fadeIn(View view, int startDelay) {
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        fadeAnim.setDuration(fadeDuration);
        fadeAnim.setStartDelay(startDelay);
        fadeAnim.start();
    }
}

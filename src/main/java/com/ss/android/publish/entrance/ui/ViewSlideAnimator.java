/*
 * Builder around a float ValueAnimator that slides a view's translationY from a start value to an
 * end value. The setters store their values, apply them to the animator when one exists, and
 * return this so calls can chain. setTarget moves the view to the start offset right away, and
 * start attaches SlideUpdateListener before running.
 */
package com.ss.android.publish.entrance.ui;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public class ViewSlideAnimator {

    private Interpolator interpolator;
    private ValueAnimator animator;
    private float startTranslation;
    private int startDelay;
    private int duration;
    View target;

    /**
     * Leaves animator null, so the setters only store their values; start needs the two-argument
     * constructor.
     */
    public ViewSlideAnimator() {

    }

    /**
     * duration is still 0 here, so the animator has zero length until setDuration2 is called;
     * AccelerateInterpolator stays until setInterpolator replaces it.
     */
    public ViewSlideAnimator(float startTranslation, float endTranslation) {
        interpolator = new AccelerateInterpolator();
        animator = ValueAnimator.ofFloat(startTranslation, endTranslation).setDuration(duration);
        animator.setInterpolator(interpolator);
        this.startTranslation = startTranslation;
    }

    public ViewSlideAnimator setDuration2(int duration) {
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
        return this;
    }

    /**
     * The view is pre-offset only when startTranslation is positive; a zero or negative start
     * leaves it where it is.
     */
    public ViewSlideAnimator setTarget(View target) {
        this.target = target;
        if (target != null && startTranslation > 0) {
            ViewCompat.setTranslationY(target, startTranslation);
        }
        return this;
    }

    public ViewSlideAnimator setInterpolator(Interpolator interpolator) {
        if (animator != null) {
            animator.setInterpolator(interpolator);
        }
        this.interpolator = interpolator;
        return this;
    }

    public void start() {
        animator.addUpdateListener(new SlideUpdateListener(this));
        animator.start();
    }

    public ViewSlideAnimator setStartDelay(int startDelay) {
        if (animator != null) {
            animator.setStartDelay(startDelay);
        }
        this.startDelay = startDelay;
        return this;
    }

}

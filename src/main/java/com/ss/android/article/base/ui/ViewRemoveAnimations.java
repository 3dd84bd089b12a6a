package com.ss.android.article.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Listeners for the animation that shrinks a row before it is removed: the update listener sets
 * the row's height to the animated value, the end listener reports whether the animation ran to
 * its end.
 */
public class ViewRemoveAnimations {

    public interface AnimRemoveFinishListener {
        void onFinish(View view, Animator animator, boolean cancelled);
    }

    public static class AnimRemoveListener extends AnimatorListenerAdapter {
        private final View view;
        private final AnimRemoveFinishListener finishListener;
        private boolean cancelled;

        public AnimRemoveListener(View view, AnimRemoveFinishListener finishListener) {
            this.view = view;
            this.finishListener = finishListener;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (finishListener != null) {
                finishListener.onFinish(view, animator, cancelled);
            }
        }
    }

    public static class AnimRemoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final View view;

        public AnimRemoveUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = (Integer) animator.getAnimatedValue();
                view.setLayoutParams(params);
            }
        }
    }
}

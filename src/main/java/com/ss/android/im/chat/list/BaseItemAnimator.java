/*
 * Drives RecyclerView item animations for adds and removes through subclass hooks, and skips moves
 * and changes. animateAdd and animateRemove queue holders. runPendingAnimations then starts the
 * removes and the adds, moving each add into a running list that DefaultAddVpaListener empties
 * when that add's view animation ends. isRunning reports busy while any of the three lists holds a
 * holder, and the last add to end reports all animations finished. endAnimation and endAnimations
 * cancel view animations and settle holders that are still queued.
 */
package com.ss.android.im.chat.list;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose subclasses say how an item is added or removed: pending additions are
 * prepared with preAnimateAddImpl and started with animateAddImpl; moves are not animated.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {
    /**
     * Shared with subclasses for their view animations.
     */
    protected Interpolator mInterpolator = new DecelerateInterpolator();
    /**
     * Adds queued by animateAdd and waiting for runPendingAnimations; emptied there, or holder by
     * holder in endAnimation.
     */
    private final List<RecyclerView.ViewHolder> mPendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingRemoves = new ArrayList<>();
    /**
     * Adds whose view animation has started and not yet ended; only
     * DefaultAddVpaListener.onAnimationEnd takes a holder out.
     */
    private final List<RecyclerView.ViewHolder> mRunning = new ArrayList<>();

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    /**
     * Lets a subclass put the view in its starting state, for example faded or shifted, before the
     * layout pass shows it; by default it does nothing.
     */
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Settles any earlier queued state of this holder first, so it is never queued twice.
        endAnimation(holder);
        preAnimateAddImpl(holder);
        mPendingAdds.add(holder);
        // True asks RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        mPendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Reports the move done at once and returns false, so the view takes its new place without
        // animation and no pending run is requested for it.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        // When one holder stands for both sides it is reported only once.
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : mPendingRemoves) {
            animateRemoveImpl(holder);
            // Each remove is reported finished right after its animation is started, not when that
            // animation ends.
            dispatchRemoveFinished(holder);
        }
        mPendingRemoves.clear();
        // The adds are copied and the queue cleared before the subclass hooks run, so endAnimation
        // on these holders no longer finds them pending.
        List<RecyclerView.ViewHolder> adds = new ArrayList<>(mPendingAdds);
        mPendingAdds.clear();
        for (RecyclerView.ViewHolder holder : adds) {
            mRunning.add(holder);
            animateAddImpl(holder);
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        // Stops the view animation whatever its state; a holder still queued is then restored to
        // alpha 1 with no offset and reported finished.
        ViewCompat.animate(item.itemView).cancel();
        if (mPendingAdds.remove(item)) {
            reset(item.itemView);
            dispatchAddFinished(item);
        }
        if (mPendingRemoves.remove(item)) {
            dispatchRemoveFinished(item);
        }
    }

    @Override
    public void endAnimations() {
        // Copies are iterated because endAnimation and listener callbacks can change the lists
        // during the loops.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mRunning)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingRemoves)) {
            endAnimation(holder);
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !mPendingAdds.isEmpty() || !mPendingRemoves.isEmpty() || !mRunning.isEmpty();
    }

    private static void reset(View view) {
        view.setAlpha(1f);
        view.setTranslationY(0f);
    }

    /** Ends one item's add animation: restores the view and tells RecyclerView it is done. */
    protected class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder mHolder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(mHolder);
        }

        @Override
        public void onAnimationEnd(View view) {
            reset(view);
            // The holder leaves mRunning before isRunning is checked, so the last add to end
            // reports that all animations are finished.
            mRunning.remove(mHolder);
            dispatchAddFinished(mHolder);
            if (!isRunning()) {
                dispatchAnimationsFinished();
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            // A cancelled animation only restores the view; the holder stays in mRunning and no
            // finish is dispatched here.
            reset(view);
        }
    }
}

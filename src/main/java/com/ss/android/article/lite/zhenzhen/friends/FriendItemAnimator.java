/*
 * Runs the RecyclerView item animations in two phases. The animate* calls arrive during layout:
 * each one only queues the holder and sets the view's starting state. runPendingAnimations later
 * starts the queued work in timed batches. endAnimation and endAnimations jump a single holder, or
 * every holder, to its final state and dispatch its finish callback. isRunning reads all the lists
 * together, and the last finish reports that all animations are done.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the friend rows: removed rows fade out, added rows grow from nothing, moved
 * rows slide, and a changed row fades out while its new view grows in. Removals run first; moves
 * and changes start together after them, additions last.
 */
public class FriendItemAnimator extends SimpleItemAnimator {

    /**
     * Work queued by animate* since the last runPendingAnimations; that method copies these lists
     * and then empties them.
     */
    private final ArrayList<RecyclerView.ViewHolder> removals = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>();
    private final ArrayList<MoveInfo> moves = new ArrayList<>();
    private final ArrayList<ChangeInfo> changes = new ArrayList<>();

    /**
     * Batches handed off by runPendingAnimations. isRunning counts the move and change batches, so
     * a batch that is waiting for its delay still shows as running. endAnimations clears all
     * three.
     */
    final ArrayList<ArrayList<RecyclerView.ViewHolder>> pendingRemovals = new ArrayList<>();
    final ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    final ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();

    /**
     * Holders whose property animation has started; endAnimations cancels the animator on each
     * one's view.
     */
    final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /**
     * Coordinates are layout positions; animateMove adds the view's current translation to fromX
     * and fromY.
     */
    static class MoveInfo {
        RecyclerView.ViewHolder holder;
        int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * newHolder may be null; runChangeAnimation and endAnimations then handle only the old view.
     */
    static class ChangeInfo {
        RecyclerView.ViewHolder oldHolder, newHolder;
        int fromX, fromY, toX, toY;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Empty implementations of all three callbacks; a subclass overrides only the ones it needs.
     */
    static class AnimationListenerBase implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    @Override
    public void runPendingAnimations() {
        // These flags are read after their lists have been cleared, to compute the delays, so they
        // are taken first.
        boolean removalsPending = !removals.isEmpty();
        boolean movesPending = !moves.isEmpty();
        boolean changesPending = !changes.isEmpty();
        boolean additionsPending = !additions.isEmpty();
        // With nothing queued, it returns without dispatching any finish.
        if (!removalsPending && !movesPending && !changesPending && !additionsPending) {
            return;
        }
        if (removalsPending) {
            // A copy is taken and the list cleared, so animate* calls made while the batch runs go
            // to a fresh list and leave the batch unchanged.
            ArrayList<RecyclerView.ViewHolder> batch = new ArrayList<>(removals);
            removals.clear();
            pendingRemovals.add(batch);
            // Removals start at once, without posting.
            new RemoveAnimationsRunnable(this, batch).run();
        }
        // Example: with a remove duration of 120 ms, moves and changes are posted 120 ms later.
        // With no removals the delay is 0, and runAfter runs them at once.
        long removeDuration = removalsPending ? getRemoveDuration() : 0;
        if (movesPending) {
            ArrayList<MoveInfo> batch = new ArrayList<>(moves);
            moves.clear();
            movesList.add(batch);
            // The first holder's view only supplies the queue used for posting; the batch runnable
            // gets the whole list.
            runAfter(batch.get(0).holder.itemView, new EntryBatchRunnable(this, batch), removeDuration);
        }
        if (changesPending) {
            ArrayList<ChangeInfo> batch = new ArrayList<>(changes);
            changes.clear();
            changesList.add(batch);
            runAfter(batch.get(0).oldHolder.itemView, new RemoveBatchRunnable(this, batch), removeDuration);
        }
        if (additionsPending) {
            final ArrayList<RecyclerView.ViewHolder> batch = new ArrayList<>(additions);
            additions.clear();
            // Example: remove 120, move 250, change 200 gives 120 + max(250, 200) = 370 ms. With
            // only additions the delay is 0.
            long delay = removeDuration + Math.max(movesPending ? getMoveDuration() : 0,
                    changesPending ? getChangeDuration() : 0);
            runAfter(batch.get(0).itemView, new Runnable() {
                @Override
                public void run() {
                    for (RecyclerView.ViewHolder holder : batch) {
                        animateAddImpl(holder);
                    }
                }
            }, delay);
        }
    }

    /**
     * A delay of 0 runs the runnable inside this call, not on the next animation frame.
     */
    private static void runAfter(View view, Runnable runnable, long delay) {
        if (delay > 0) {
            ViewCompat.postOnAnimationDelayed(view, runnable, delay);
        } else {
            runnable.run();
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first makes a holder with a queued or running animation reach its end state and
        // dispatch before it is queued again.
        endAnimation(holder);
        removals.add(holder);
        return true;
    }

    /**
     * Fades the view to alpha 0. The listener receives the animator and the holder, so it can
     * finish both.
     */
    final void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        removeAnimations.add(holder);
        animation.setDuration(getRemoveDuration()).alpha(0)
                .setListener(new RemoveAnimatorListener(this, holder, animation)).start();
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The scale is set to 0 now, so the new row stays hidden until its delayed grow starts.
        holder.itemView.setScaleX(0);
        holder.itemView.setScaleY(0);
        additions.add(holder);
        return true;
    }

    private void animateAddImpl(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        addAnimations.add(holder);
        animation.scaleX(1).scaleY(1).setDuration(getAddDuration())
                .setListener(new AddAnimatorListener(this, view, animation, holder)).start();
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adding the current translation starts the move where the view appears. Example: layout
        // fromY 100 and translationY -30 give fromY 70; with toY 200, deltaY is 130.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // No movement: it reports finished at once and returns false, so this holder adds no work
        // to runPendingAnimations.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is already laid out at its target; the negative offset keeps it drawn at its
        // old place until runMoveAnimation slides it back to 0.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        moves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * Animates translation back to 0 only on the axes that moved; the listener receives both
     * deltas.
     */
    final void runMoveAnimation(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        if (deltaX != 0) {
            animation.translationX(0);
        }
        if (deltaY != 0) {
            animation.translationY(0);
        }
        moveAnimations.add(holder);
        animation.setDuration(getMoveDuration())
                .setListener(new MoveAnimatorListener(this, holder, deltaX, deltaY, animation)).start();
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
            int fromX, int fromY, int toX, int toY) {
        // The same holder on both sides is handled as a plain move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // The translation is saved before endAnimation can reset it, then restored, so the old
        // view stays where it is drawn.
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        endAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        if (newHolder != null) {
            endAnimation(newHolder);
            // Places the new view where the old one appears. Example: fromX 0, toX 100 and
            // prevTranslationX 10 give -(100 - 0 - 10) = -90, so the new view, laid out at 100, is
            // drawn at 10.
            newHolder.itemView.setTranslationX(-(int) (toX - fromX - prevTranslationX));
            newHolder.itemView.setTranslationY(-(int) (toY - fromY - prevTranslationY));
            newHolder.itemView.setScaleX(0);
            newHolder.itemView.setScaleY(0);
        }
        changes.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * Both halves use the change duration and start together. The old view slides toward the new
     * place and fades out; the new view slides to its layout place and grows to full size.
     */
    final void runChangeAnimation(ChangeInfo changeInfo) {
        View view = changeInfo.oldHolder == null ? null : changeInfo.oldHolder.itemView;
        View newView = changeInfo.newHolder == null ? null : changeInfo.newHolder.itemView;
        if (view != null) {
            ViewPropertyAnimatorCompat oldAnimation = ViewCompat.animate(view).setDuration(getChangeDuration());
            changeAnimations.add(changeInfo.oldHolder);
            // The translation is relative to the old layout position, so the old view ends drawn
            // at the new place.
            oldAnimation.translationX(changeInfo.toX - changeInfo.fromX)
                    .translationY(changeInfo.toY - changeInfo.fromY).alpha(0)
                    .setListener(new OldChangeAnimatorListener(this, changeInfo, oldAnimation)).start();
        }
        if (newView != null) {
            ViewPropertyAnimatorCompat newAnimation = ViewCompat.animate(newView);
            changeAnimations.add(changeInfo.newHolder);
            newAnimation.translationX(0).translationY(0).scaleX(1).scaleY(1).alpha(1)
                    .setDuration(getChangeDuration())
                    .setListener(new NewChangeAnimatorListener(this, changeInfo, newAnimation, newView,
                            changeInfo.newHolder)).start();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // The running animation is cancelled first, so it cannot overwrite the reset values that
        // follow.
        ViewCompat.animate(view).cancel();
        // Loops go backwards so that removing by index does not skip entries.
        for (int i = moves.size() - 1; i >= 0; i--) {
            if (moves.get(i).holder == holder) {
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchMoveFinished(holder);
                moves.remove(i);
            }
        }
        for (int i = changes.size() - 1; i >= 0; i--) {
            ChangeInfo info = changes.get(i);
            if (info.oldHolder == holder || info.newHolder == holder) {
                // Only this holder's view is reset; the flag tells the dispatch whether it was the
                // old or the new half of the change.
                resetView(view);
                dispatchChangeFinished(holder, info.oldHolder == holder);
                changes.remove(i);
            }
        }
        // remove(Object) returns true only when the holder was queued, so only queued holders are
        // restored and dispatched.
        if (removals.remove(holder)) {
            view.setAlpha(1);
            dispatchRemoveFinished(holder);
        }
        if (additions.remove(holder)) {
            view.setScaleX(1);
            view.setScaleY(1);
            dispatchAddFinished(holder);
        }
        // Each single end may be the last one, so the all-finished check runs here.
        checkAnimationsFinished();
    }

    /**
     * Restores every property this animator changes to its resting value.
     */
    private static void resetView(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    @Override
    public boolean isRunning() {
        // Running means something is queued, started, or waiting in a move or change batch.
        return !additions.isEmpty() || !changes.isEmpty() || !moves.isEmpty() || !removals.isEmpty()
                || !moveAnimations.isEmpty() || !removeAnimations.isEmpty() || !addAnimations.isEmpty()
                || !changeAnimations.isEmpty() || !movesList.isEmpty() || !changesList.isEmpty();
    }

    final void checkAnimationsFinished() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Queued work is settled in this order: moves, removals, additions, changes. Each item's
        // view is reset before its finish is dispatched.
        for (int i = moves.size() - 1; i >= 0; i--) {
            MoveInfo item = moves.remove(i);
            item.holder.itemView.setTranslationX(0);
            item.holder.itemView.setTranslationY(0);
            dispatchMoveFinished(item.holder);
        }
        for (int i = removals.size() - 1; i >= 0; i--) {
            // Queued removals have not started fading, so they are only dispatched.
            dispatchRemoveFinished(removals.remove(i));
        }
        for (int i = additions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = additions.remove(i);
            resetView(holder.itemView);
            dispatchAddFinished(holder);
        }
        for (int i = changes.size() - 1; i >= 0; i--) {
            ChangeInfo info = changes.remove(i);
            if (info.oldHolder != null) {
                resetView(info.oldHolder.itemView);
                dispatchChangeFinished(info.oldHolder, true);
            }
            if (info.newHolder != null) {
                resetView(info.newHolder.itemView);
                dispatchChangeFinished(info.newHolder, false);
            }
        }
        // The batch lists are dropped and every started animator is cancelled; finish is then
        // dispatched whether or not anything was running.
        movesList.clear();
        changesList.clear();
        pendingRemovals.clear();
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(addAnimations);
        cancelAll(changeAnimations);
        dispatchAnimationsFinished();
    }

    /**
     * Cancels the view animator of each holder, walking backwards.
     */
    private static void cancelAll(List<RecyclerView.ViewHolder> holders) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            ViewCompat.animate(holders.get(i).itemView).cancel();
        }
    }
}

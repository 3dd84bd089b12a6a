/*
 * RecyclerView adapter observer that handles every change kind the same way: full change, range
 * change with or without payload, insert, move and remove each call the superclass and then mark
 * every impression view in the manager's weak map dirty. For the helper-backed layouts the flag
 * changes nothing at once; it only defers hiding on the view's next detach.
 */
package com.bytedance.article.common.impression;

import android.support.v7.widget.RecyclerView;

class RecyclerChangeObserver extends RecyclerView.AdapterDataObserver {
    final ImpressionManager<?> manager;

    RecyclerChangeObserver(ImpressionManager<?> manager) {
        this.manager = manager;
    }

    /**
     * Views that were garbage-collected have dropped out of the weak map and are not visited.
     */
    private void markViewsDirty() {
        for (ImpressionView view : manager.views.keySet()) {
            view.markDirty();
        }
    }

    @Override
    public void onChanged() {
        super.onChanged();

        markViewsDirty();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);

        markViewsDirty();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);

        markViewsDirty();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);

        markViewsDirty();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);

        markViewsDirty();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);

        markViewsDirty();
    }
}

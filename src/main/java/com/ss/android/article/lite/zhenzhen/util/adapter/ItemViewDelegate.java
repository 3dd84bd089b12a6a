/*
 * Each delegate creates and binds view holders for one view type. The view-lifecycle hooks default
 * to no-ops, so subclasses override only the ones they need.
 */
package com.ss.android.article.lite.zhenzhen.util.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Map a data object to a {@link android.view.View}
 * Responsible for a specific view type
 */
public abstract class ItemViewDelegate<T> {

    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);

    /**
     * Decides whether this delegate handles the given item at that position.
     */
    protected abstract boolean isForViewType(@NonNull T item, int position);

    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * False means the holder is not recycled, the same as the RecyclerView.Adapter default.
     */
    protected boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return false;
    }
}

/*
 * Adapts one items object to a RecyclerView by handing every callback to a DelegateManager. View
 * types, holder creation, binding, recycling and attach events all go through the delegate list
 * that subclasses fill in. getItemCount is left to subclasses, because RecyclerView.Adapter
 * declares it abstract.
 */
package com.ss.android.article.lite.zhenzhen.util.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over one items object (a list); each row's view comes from the delegate
 * that {@link DelegateManager} picks for its position. Subclasses create {@link #delegates}.
 */
public abstract class DelegateAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set by the subclass before the RecyclerView asks for view types, because every
     * override below reads it without a null check.
     */
    protected DelegateManager<T> delegates;
    protected T items;

    public T getItems() {
        return items;
    }

    /**
     * Only stores the reference and does not notify the RecyclerView, so callers refresh the
     * adapter after changing items. setDataList and setData do the same.
     */
    public void setItems(T items) {
        this.items = items;
    }

    public void setDataList(T items) {
        setItems(items);
    }

    public void setData(T items) {
        setItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding without payloads passes null, and the manager turns that into an empty list, so
        // delegates always receive a list.
        delegates.onBindViewHolder(items, position, holder, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        delegates.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        delegates.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return delegates.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.onViewDetachedFromWindow(holder);
    }
}

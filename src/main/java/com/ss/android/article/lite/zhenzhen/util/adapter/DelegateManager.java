/*
 * Maps view types to item delegates by their place in the list. The first delegate whose
 * isForViewType accepts a position gives that position's type. The type stored in the holder later
 * picks the delegate for binding, recycling and attach events. The footer has a reserved type, so
 * it cannot collide with a list index.
 */
package com.ss.android.article.lite.zhenzhen.util.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item delegates of a {@link DelegateAdapter}. The view type of a position is the index
 * of the first delegate that takes it; the footer delegate takes whatever no other delegate does.
 */
public class DelegateManager<T> {
    /**
     * Reserved footer type, well above any delegate index a list would reach.
     */
    static final int FOOTER_VIEW_TYPE = Integer.MAX_VALUE - 1;

    /**
     * A delegate's index is its view type, so delegates must be added before the adapter creates
     * holders and must not be reordered afterwards.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private ItemViewDelegate footerDelegate;

    public DelegateManager<T> addDelegate(@NonNull ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public DelegateManager<T> setFooterDelegate(ItemViewDelegate footerDelegate) {
        this.footerDelegate = footerDelegate;
        return this;
    }

    /**
     * Example: with delegates [A, B], a position that A rejects and B accepts gets type 1. A
     * position both reject gets FOOTER_VIEW_TYPE if a footer is set, and otherwise throws
     * IllegalStateException.
     */
    public int getItemViewType(@NonNull T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        if (footerDelegate != null) {
            return FOOTER_VIEW_TYPE;
        }
        throw new IllegalStateException("No delegate for item at position " + position);
    }

    private ItemViewDelegate getDelegate(int viewType) {
        // A footer type with no footer set ends in the exception below. An index past the end of
        // the list throws from List.get instead.
        ItemViewDelegate delegate = viewType == FOOTER_VIEW_TYPE ? footerDelegate : delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException("No delegate for view type " + viewType);
        }
        return delegate;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getDelegate(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
        // The delegate is chosen from the holder's type, set when the holder was created, not by
        // asking the item now at position.
        getDelegate(holder.getItemViewType()).onBindViewHolder(items, position, holder,
                payloads != null ? payloads : new ArrayList<Object>());
    }

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        getDelegate(holder.getItemViewType()).onViewRecycled(holder);
    }

    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return getDelegate(holder.getItemViewType()).onFailedToRecycleView(holder);
    }

    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        getDelegate(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        getDelegate(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }
}

/*
 * Wraps another RecyclerView adapter and adds an optional header at position 0 and an optional
 * footer after the last wrapped item. Each outer position maps to the wrapped adapter by
 * subtracting one when a header is set. Header and footer rows use reserved view types and ids and
 * a shared container holder that receives the real view at bind time. HeaderFooterDataObserver
 * relays the wrapped adapter's notices shifted by the header, and HeaderFooterSpanSizeLookup gives
 * the extra rows a full grid row.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.quanquan.R;

import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives item counts, ids, view types, holder creation, binding and lifecycle calls through
     * the position mapping below.
     */
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Set only when the adapter is attached to a RecyclerView; while it is null, bindHeaderFooter
     * uses plain ViewGroup layout params.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Null means there is no header row; a header shifts every wrapped position by one.
     */
    private View headerView;
    /**
     * Null means there is no footer row; the footer never shifts wrapped positions.
     */
    private View footerView;

    /**
     * The stable-id setting is copied while this adapter still has no observers, because
     * RecyclerView refuses to change it once observers exist.
     */
    public HeaderFooterAdapter(@NonNull RecyclerView.Adapter adapter) {
        wrappedAdapter = adapter;
        wrappedAdapter.registerAdapterDataObserver(new HeaderFooterDataObserver(this));
        setHasStableIds(wrappedAdapter.hasStableIds());
    }

    /**
     * For a GridLayoutManager, replaces its span lookup with one that gives the header and footer
     * a full row and passes inner positions to the previous lookup.
     */
    private void attachLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(
                    new HeaderFooterSpanSizeLookup(this, gridLayoutManager, spanSizeLookup));
        }
    }

    /**
     * Positions that are neither header nor footer leave the holder untouched.
     */
    private void bindHeaderFooter(HeaderFooterViewHolder viewHolder, int position) {
        ViewGroup itemView = (ViewGroup) viewHolder.itemView;
        View bindedView;
        if (isHeaderPosition(position)) {
            bindedView = headerView;
        } else if (isFooterPosition(position)) {
            bindedView = footerView;
        } else {
            return;
        }

        // A view can have only one parent, so it leaves any earlier container first; otherwise
        // addView would throw.
        detachFromParent(bindedView);
        // A recycled container may still hold the other extra view, for example a former header
        // holder now bound at the footer position.
        itemView.removeAllViews();
        itemView.addView(bindedView);

        // 设置铺满
        ViewGroup.LayoutParams layoutParams;
        // In a staggered grid the container is marked full span so it crosses every column. Its
        // size is copied from the bound view, or defaults to match-parent width and wrap-content
        // height.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (bindedView.getLayoutParams() == null) {
                layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                        bindedView.getLayoutParams().width,
                        bindedView.getLayoutParams().height);
            }
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        } else {
            if (bindedView.getLayoutParams() == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new ViewGroup.LayoutParams(
                        bindedView.getLayoutParams().width,
                        bindedView.getLayoutParams().height);
            }
        }

        // The params go on the container, so it takes the header or footer's size.
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * The footer sits right after the wrapped items. For example, 5 wrapped items with a header
     * put the footer at 6, and without a header at 5.
     */
    private int getFooterPosition() {
        return wrappedAdapter.getItemCount() + (headerView != null ? 1 : 0);
    }

    private void detachFromParent(@NonNull View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * Maps a wrapped position to an outer one for the data observer; it is the inverse of
     * toInnerPosition.
     */
    final int offsetByHeader(int position) {
        return position + (headerView != null ? 1 : 0);
    }

    @Nullable
    public View getFooterView() {
        return footerView;
    }

    /**
     * Setting the same view does nothing. Clearing the header reports removal of position 0, a
     * first header reports an insert, and a replacement reports a change. The field is updated
     * before notifying, so getItemCount already matches the notice.
     */
    public void setHeaderView(@Nullable View headerView) {
        if (this.headerView == headerView) {
            return;
        }

        boolean hadHeader = this.headerView != null;
        this.headerView = headerView;

        if (headerView == null) {
            notifyItemRemoved(0);
        } else {
            detachFromParent(headerView);
            if (hadHeader) {
                notifyItemChanged(0);
            } else {
                notifyItemInserted(0);
            }
        }
    }

    public boolean isHeaderPosition(int position) {
        return headerView != null && position == 0;
    }

    /**
     * Follows the setHeaderView scheme at the footer index. On removal, getFooterPosition still
     * returns the old index because it depends only on the header and the wrapped count; for
     * example, 4 items with a header report removal at 5.
     */
    public void setFooterView(@Nullable View footerView) {
        if (this.footerView == footerView) {
            return;
        }

        boolean hadFooter = this.footerView != null;
        this.footerView = footerView;

        if (footerView == null) {
            notifyItemRemoved(getFooterPosition());
        } else {
            if (hadFooter) {
                notifyItemChanged(getFooterPosition());
            } else {
                notifyItemInserted(getFooterPosition());
            }
        }
    }

    public boolean isFooterPosition(int position) {
        return footerView != null && position == getFooterPosition();
    }

    /**
     * Outer to wrapped position. For the header row itself the result is -1, so callers test
     * isHeaderPosition first.
     */
    public int toInnerPosition(int position) {
        return position - (headerView != null ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        // For example, 3 wrapped items plus a header and a footer give 5.
        return wrappedAdapter.getItemCount() + (headerView == null ? 0 : 1)
                + (footerView == null ? 0 : 1);
    }

    /**
     * The header and footer take two fixed ids from the bottom of the long range, so they stay
     * apart from the wrapped adapter's ids when stable ids are on.
     */
    @Override
    public long getItemId(int position) {
        if (isHeaderPosition(position)) {
            return Long.MIN_VALUE;
        } else if (isFooterPosition(position)) {
            return Long.MIN_VALUE + 1;
        } else {
            int innerPosition = toInnerPosition(position);
            return wrappedAdapter.getItemId(innerPosition);
        }
    }

    // Header and footer use reserved view types that the wrapped adapter is not expected to use
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return Integer.MIN_VALUE;
        } else if (isFooterPosition(position)) {
            return Integer.MIN_VALUE + 1;
        } else {
            int innerPosition = toInnerPosition(position);
            return wrappedAdapter.getItemViewType(innerPosition);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The layout manager is read only here, so one set on the RecyclerView after attaching is
        // not seen by bindHeaderFooter or the grid span setup.
        attachLayoutManager(recyclerView.getLayoutManager());
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides the route. Only holders made for the
        // reserved types are bound here; all others go to the wrapped adapter with an inner
        // position.
        if (holder instanceof HeaderFooterViewHolder) {
            bindHeaderFooter((HeaderFooterViewHolder) holder, position);
        } else {
            final int innerPosition = toInnerPosition(position);
            wrappedAdapter.onBindViewHolder(holder, innerPosition);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are not used for header and footer rows, which are always rebound in full.
        if (holder instanceof HeaderFooterViewHolder) {
            bindHeaderFooter((HeaderFooterViewHolder) holder, position);
        } else {
            final int innerPosition = toInnerPosition(position);
            wrappedAdapter.onBindViewHolder(holder, innerPosition, payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both reserved types share one container layout; which view it hosts is decided at bind
        // time.
        if (viewType == Integer.MIN_VALUE || viewType == Integer.MIN_VALUE + 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ez, parent, false);

            return new HeaderFooterViewHolder(view);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Header and footer holders get RecyclerView's default answer, so the wrapped adapter only
        // sees holders it created.
        if (holder instanceof HeaderFooterViewHolder) {
            return super.onFailedToRecycleView(holder);
        }

        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Attach, detach and recycle calls for header and footer holders are not passed on, for
        // the same reason.
        if (!(holder instanceof HeaderFooterViewHolder)) {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderFooterViewHolder)) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderFooterViewHolder)) {
            wrappedAdapter.onViewRecycled(holder);
        }
    }

    /**
     * Its item view must be a ViewGroup, because bindHeaderFooter casts it to one.
     */
    private static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

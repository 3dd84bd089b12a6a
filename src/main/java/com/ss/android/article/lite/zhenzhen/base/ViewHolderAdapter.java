/*
 * BaseAdapter that reuses row views through a ViewHolder kept in each view's tag. A row is
 * inflated from getItemLayout and given a holder only when no tagged view is available, and
 * bindViewHolder then fills it for the position.
 */
package com.ss.android.article.lite.zhenzhen.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewHolderAdapter<T, VH extends ViewHolder> extends BaseAdapter {

    protected LayoutInflater inflater;
    public List<T> items;
    public Context context;

    public ViewHolderAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Stores the given list itself without notifying, so later edits to that list show after
     * notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void clearItems() {
        this.items.clear();
    }

    /**
     * Unlike setItems and clearItems, this notifies the adapter itself.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A recycled view without a tag is inflated anew rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(getItemLayout(), parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }

        bindViewHolder(position, holder);

        return convertView;
    }

    /**
     * 创建 {@link ViewHolder}
     *
     * @param view 列表项的 View
     */
    public abstract VH createViewHolder(View view);

    public abstract int getItemLayout();

    public abstract void bindViewHolder(int position, VH holder);
}

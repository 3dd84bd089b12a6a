package com.ss.android.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items whose rows keep their views in a holder: a row is made by
 * onCreateViewHolder for its position (or onCreateHolder, or createViewHolder, for its view type)
 * and filled by onBindViewHolder (or onBindHolder, or bindViewHolder) for its position; rows are
 * reused.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> list = new ArrayList<>();
    /** The same list as {@link #list}. */
    public List<T> items = list;

    public void setList(List<T> newList) {
        list = newList != null ? newList : new ArrayList<T>();
        items = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public List<T> getImageList() {
        return list;
    }

    public void setImageList(List<T> newList) {
        setList(newList);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = onCreateViewHolder(position, parent);
            holder.itemView.setTag(holder);
        }
        onBindViewHolder(position, holder);
        return holder.itemView;
    }

    protected ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        return onCreateHolder(getItemViewType(position), parent);
    }

    protected BaseViewHolder onCreateHolder(int viewType, ViewGroup parent) {
        return createViewHolder(viewType, parent);
    }

    protected BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no rows");
    }

    protected void onBindViewHolder(int position, ViewHolder holder) {
        if (holder instanceof BaseViewHolder) {
            onBindViewHolder(position, (BaseViewHolder) holder);
        }
    }

    protected void onBindViewHolder(int position, BaseViewHolder holder) {
        onBindHolder(position, holder);
    }

    protected void onBindHolder(int position, BaseViewHolder holder) {
        bindViewHolder(position, holder);
    }

    protected void bindViewHolder(int position, BaseViewHolder holder) {
    }
}

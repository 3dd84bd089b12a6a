/*
 * Shows SelectableItem labels in a RecyclerView, and each toggle leaves at most one item selected.
 * Each bound row gets an ItemClickListener that calls toggleItem with the row's position;
 * toggleItem updates the selection flags on the shared list, rebinds every row and reports the
 * change to the optional SelectionListener, which may also veto selecting a new item.
 */
package com.ss.android.module.verify_applog;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.module.res.ids.LayoutIds;
import com.ss.android.module.res.ids.ViewIds;

import java.util.List;

public class DemandItemAdapter extends RecyclerView.Adapter {
    List<SelectableItem> items;
    SelectionListener listener;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        
        public ItemViewHolder(View v) {
            super(v);

            label = (TextView)(v.findViewById(ViewIds.item_label));
        }
    }
    
    public DemandItemAdapter(List<SelectableItem> items, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(LayoutIds.item_demand, parent, false);

        ItemViewHolder vh = new ItemViewHolder(v);

        return vh;
    }

    /**
     * Deselecting the current item is always allowed; selecting another needs either no listener
     * or canToggle returning true. For example, with item 0 selected and a click on item 1,
     * canToggle false leaves everything as it is, while true clears item 0, selects item 1 and
     * reports (1, true).
     */
    void toggleItem(int position) {
        if (items.get(position).isSelected() || listener == null || listener.canToggle()) {
            for (int i = 0; i < items.size(); i++) {
                if (i != position) {
                    items.get(i).setSelected(false);
                } else {
                    items.get(i).setSelected(!items.get(i).isSelected());
                }
            }

            // Rebinding every row also refreshes the position captured by each row's click
            // listener.
            notifyDataSetChanged();

            if (null != listener) {
                listener.onItemToggled(position, items.get(position).isSelected());
            }
        }
    }

    /**
     * Selected rows use red text, others black, both on white. The new click listener holds the
     * position as of this bind.
     */
    public void bindItemViewHolder(ItemViewHolder viewHolder, final int position) {
        SelectableItem item = items.get(position);
        viewHolder.label.getResources();

        if (items.get(position).isSelected()) {
            viewHolder.label.setBackgroundColor(Color.WHITE);
            viewHolder.label.setTextColor(Color.RED);
        } else {
            viewHolder.label.setBackgroundColor(Color.WHITE);
            viewHolder.label.setTextColor(Color.BLACK);
        }

        viewHolder.label.setText(item.label);
        
        viewHolder.itemView.setOnClickListener(
            new ItemClickListener(this, position)
        );
    }

    @Override public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemViewHolder((ItemViewHolder)viewHolder, i);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * canToggle is asked only before selecting a new item; onItemToggled receives the clicked
     * index and its new state.
     */
    public interface SelectionListener {
        boolean canToggle();
        void onItemToggled(int index, boolean selected);
    }
}

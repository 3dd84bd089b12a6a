/*
 * Shows chat module entries as cards in a RecyclerView, each with a title and an icon.
 * onCreateViewHolder inflates the card layout and can force a fixed width. onBindViewHolder fills
 * the card from the item at its position and attaches an EntryCardClickListener that opens the
 * item's schema. setBiuFriend marks the adapter so that clicks also log an extra event.
 */
package com.ss.android.article.lite.zhenzhen.banner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.ComponentBean;
import com.ss.android.quanquan.R;

import java.util.List;

public class EntryCardAdapter extends RecyclerView.Adapter {

    /**
     * Read by EntryCardClickListener on each click, which is why it is package-private.
     */
    boolean isBiuFriend;
    private List<ComponentBean.ChatBean.ModuleListBeanX> items;
    /**
     * Width in pixels applied to each new card. -1, or any value of zero or less, keeps the width
     * from the layout.
     */
    private int itemWidth = -1;

    public EntryCardAdapter(List<ComponentBean.ChatBean.ModuleListBeanX> items) {
        this.items = items;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.k7, parent, false);
        // Only affects holders created after setItemWidth, because existing cards are recycled
        // with the width they were given.
        if (itemWidth > 0) {
            v.getLayoutParams().width = itemWidth;
        }
        return new ViewHolder(v);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void bindHolder(ViewHolder holder, int position) {
        ComponentBean.ChatBean.ModuleListBeanX item = items.get(position);
        holder.mTvTitle.setText(item.getName());
        holder.mImgView.setUrl(item.getIcon());
        // A new listener on each bind captures this item, so a recycled card opens the schema of
        // whatever it currently shows.
        holder.itemView.setOnClickListener(new EntryCardClickListener(this, item));
    }

    /**
     * Replaces the list reference only. The caller must notify the adapter before the RecyclerView
     * redraws.
     */
    public void setItems(List<ComponentBean.ChatBean.ModuleListBeanX> items) {
        this.items = items;
    }

    public void setBiuFriend(boolean flag) {
        isBiuFriend = flag;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        @BindView(R.id.img)
        NightModeAsyncImageView mImgView;
        @BindView(R.id.a8x)
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}

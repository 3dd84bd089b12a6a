/*
 * Feeds ShareItem entries to a RecyclerViewWrapper row, inflating one share_item view per entry
 * with an icon and a label. The adapter keeps its own copy of the list, binds holders by position,
 * and stores each holder as its item view's tag so the shared click handler and the dialog's
 * spacing decoration can recover the adapter position. Clicks go to the ShareChannelListener with
 * the matching item, and a night mode change triggers a full rebind.
 */
package com.ss.android.article.share.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.utils.TTUtils;
import com.ss.android.article.share.R;
import com.ss.android.article.share.api.ShareChannelListener;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.ui.RecyclerViewWrapper;
import com.ss.android.image.AvatarImageLoader;
import com.ss.android.theme.NightMode;
import com.ss.android.theme.NightModeResources;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerViewWrapper.Adapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Resources resources;
    private ShareChannelListener listener;
    /**
     * A new list filled from the constructor argument, so later adds or removals on the caller's
     * list don't reach the adapter; a null or empty argument leaves a zero-count row.
     */
    private List<ShareItem> items = new ArrayList<>();
    /**
     * Last night-mode flag seen by refreshNightMode; it starts false.
     */
    private boolean nightMode;
    private int style;
    private AvatarImageLoader imageLoader;

    public ShareAdapter(Context context, List<ShareItem> items,
                        ShareChannelListener listener, AvatarImageLoader loader) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        this.listener = listener;
        imageLoader = loader;
    }

    /**
     * Bounds-checked lookup: a negative position, such as an unresolved adapter position, or one
     * past the end returns null instead of throwing, and every caller skips null.
     */
    private ShareItem getItem(int position) {
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The click listener is attached only when a ShareChannelListener was given, so without one
     * the item views get no click handler from this adapter.
     */
    public ShareViewHolder onCreateShareViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.share_item, parent, false);
        if (listener != null) {
            view.setOnClickListener(this);
        }
        return new ShareViewHolder(view);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setStyle(int style) {
        this.style = style;
    }

    public void onBindShareViewHolder(ShareViewHolder holder, int pos) {
        ShareItem item = getItem(pos);
        if (item != null) {
            boolean nightMode = NightMode.isNightMode();
            if (item.iconId != 0) {
                holder.icon.setImageResource(item.iconId);
                // When the resource isn't already a state list, it is wrapped in one with a
                // separate Drawable instance for the selected state and for the default, so the
                // icon can follow the selection set on the item view below.
                if (holder.icon.getDrawable() == null || !holder.icon.getDrawable().isStateful()) {
                    Drawable d1 = holder.icon.getResources().getDrawable(item.iconId);
                    Drawable d2 = holder.icon.getResources().getDrawable(item.iconId);
                    StateListDrawable drawable = new StateListDrawable();
                    int[] statePressed = {android.R.attr.state_selected};
                    int[] stateNormal = {};
                    drawable.addState(statePressed, d1);
                    drawable.addState(stateNormal, d2);
                    holder.icon.setImageDrawable(drawable);
                }
            }
            // A positive string resource wins; otherwise the plain text field is shown, as for
            // items that carry only text.
            if (item.textId > 0) {
                holder.label.setText(item.textId);
            } else {
                holder.label.setText(item.text);
            }
            // The label color list is picked from the night mode read at bind time.
            holder.label.setTextColor(resources.getColorStateList(
                    NightModeResources.getResource(R.color.share_item_text, nightMode)
            ));
            holder.itemView.setSelected(item.selected);
            // onClick and SpacingDecoration both read the adapter position through this tag.
            holder.itemView.setTag(holder);
            // Item id 12 takes its icon from iconUrl through the image loader, with padding
            // removed and a gray filter in night mode; every other item clears any filter left
            // from a recycled holder.
            if (item.itemId == 12) {
                holder.icon.setPadding(0, 0, 0, 0);
                if (imageLoader != null) {
                    imageLoader.bindImage(holder.icon, item.iconUrl);
                    holder.icon.setColorFilter(nightMode ?
                            TTUtils.getGrayColorFilter() : null);
                }
            } else {
                holder.icon.setColorFilter(null);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewWrapper.ViewHolder holder, int pos) {
        onBindShareViewHolder((ShareViewHolder) holder, pos);
    }

    @Override
    public RecyclerViewWrapper.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return onCreateShareViewHolder(parent, type);
    }

    /**
     * Rebinds all rows only when the mode differs from the last one recorded, so repeated calls in
     * the same mode do nothing.
     */
    public void refreshNightMode() {
        boolean nightMode = NightMode.isNightMode();
        if (nightMode != this.nightMode) {
            this.nightMode = nightMode;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (listener != null && tag instanceof ShareViewHolder) {
            // The position is read at click time from the tagged holder, not captured at bind, so
            // it reflects the current layout; an out-of-range position yields null and the click
            // is ignored.
            ShareItem item = getItem(((ShareViewHolder) tag).getAdapterPosition());
            if (item != null) {
                // The dialog argument is null here; ShareDialog.onShareItemClick passes itself
                // when it forwards the click.
                listener.onShareItemClick(item, v, null);
            }
        }
    }

    /**
     * Icon and label are looked up once per holder from the share_item layout ids.
     */
    public static class ShareViewHolder extends RecyclerViewWrapper.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ShareViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.share_item_icon);
            label = (TextView) itemView.findViewById(R.id.share_item_text);
        }
    }
}

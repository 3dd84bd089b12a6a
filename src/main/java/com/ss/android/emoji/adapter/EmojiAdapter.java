/*
 * Supplies one grid cell per emoji model. Each cell view is inflated once, cached with a
 * ViewHolder in its tag, and reused. getView then shows the model's local drawable or clears the
 * icon, and attaches an ItemClickListener that reads the listener field set through setListener.
 */
package com.ss.android.emoji.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ss.android.emoji.EmojiResources;
import com.ss.android.emoji.listener.OnEmojiItemClickListener;
import com.ss.android.emoji.model.EmojiModel;

import java.util.List;

public class EmojiAdapter extends ArrayAdapter<EmojiModel> {

    /**
     * Read by ItemClickListener at click time, so a listener set after getView still takes effect.
     * It stays null until setListener is called.
     */
    OnEmojiItemClickListener listener;

    public EmojiAdapter(@NonNull Context context, int resource, @NonNull List<EmojiModel> objects) {
        super(context, resource, objects);
    }

    void setListener(OnEmojiItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Recycled views already carry their ViewHolder in the tag, so findViewById runs only once
        // per inflated cell.
        if (convertView == null) {
            convertView = View.inflate(getContext(), EmojiResources.layout.emoji_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EmojiModel emoji = getItem(position);
        // A null item or a model without a positive drawable id clears the icon, so a reused cell
        // does not keep a previous emoji image.
        if (emoji != null) {
            int resource = emoji.getLocalDrawableId();
            if (resource > 0) {
                Drawable d = getContext().getResources().getDrawable(resource);
                d.setBounds(0, 0, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
                holder.icon.setImageResource(resource);
            } else {
                holder.icon.setImageDrawable(null);
            }
        } else {
            holder.icon.setImageDrawable(null);
        }

        // A new listener is bound on every call because a reused view would otherwise keep the
        // model of the item it showed before.
        holder.clickTarget.setOnClickListener(new ItemClickListener(this, emoji));

        return convertView;
    }

    /**
     * Caches the click container and the icon view looked up from the inflated item layout.
     */
    private static class ViewHolder {
        View root;

        View clickTarget;
        ImageView icon;

        public ViewHolder(View root) {
            this.root = root;
            clickTarget = root.findViewById(EmojiResources.id.emoji_item_container);
            icon = (ImageView) root.findViewById(EmojiResources.id.emoji_icon);
        }
    }
}

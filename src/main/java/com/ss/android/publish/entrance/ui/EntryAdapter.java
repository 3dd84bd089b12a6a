/*
 * Turns each publisher entry into a tappable icon-and-title view and prepares one slide-in
 * animation per position. bindEntry fills the view from the remote title and icon URL when
 * present, and otherwise from resource ids. It tags the view with its holder and stores a
 * ViewSlideAnimator under the position; startAnimations later runs the stored animators. Taps
 * reach onItemClick through EntryClickListener, which reads the holder tag back to find the entry
 * and hand it to the listener.
 */
package com.ss.android.publish.entrance.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.night.NightMode;
import com.ss.android.publish.PublishResources;
import com.ss.android.publish.widget.PressableAsyncImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntryAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<EntryItem2> entries;
    private OnEntryClickListener clickListener;
    /**
     * Keyed by adapter position. Rebinding a position replaces its animator, and startAnimations
     * looks up positions 0 to size - 1.
     */
    private Map<Integer, ViewSlideAnimator> animators;
    private Interpolator interpolator = new ElasticInterpolator();

    public EntryAdapter(Context context, List<EntryItem2> entries, OnEntryClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.entries = entries;
        this.context = context;
        this.clickListener = listener;
        animators = new HashMap<>();
    }

    public EntryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View entry = inflater.inflate(PublishResources.layout.publisher_entry_item, parent, false);
        // Without a listener no click handler is attached, so taps on the views do nothing.
        if (clickListener != null) {
            entry.setOnClickListener(new EntryClickListener(this));
        }
        return new EntryViewHolder(entry);
    }

    public void startAnimations() {
        for (int i = 0; i < entries.size(); i++) {
            if (animators.get(i) != null) {
                animators.get(i).start();
            }
        }
    }

    /**
     * The holder tag is set in bindEntry, and a view without it is ignored. The listener always
     * receives null as the dialog from here.
     */
    public void onItemClick(View button) {
        Object tag = button.getTag();
        if (clickListener == null || !(tag instanceof EntryViewHolder)) {
            return;
        }

        int position = ((EntryViewHolder) tag).getPosition();

        // A holder that is not bound to a position reports -1; such taps are dropped, as are
        // positions past the end.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        EntryItem2 entryItem = entries.get(position);
        if (entryItem != null) {
            clickListener.onEntryClick(entryItem, button, null);
        }
    }

    /**
     * The animation moves translationY from entry_slide_distance to 35dp over 400 ms along the
     * elastic curve. The start delay is position * 30 ms, so the third entry waits 60 ms.
     * setTarget moves the view to its start offset at once, so it sits there until startAnimations
     * runs.
     */
    public void bindEntry(EntryViewHolder holder, final int position) {
        EntryItem2 entryItem = entries.get(position);

        boolean nightMode = NightMode.isNightMode();
        // A remote icon shows iconResId as a placeholder while loading and dims on press.
        // Otherwise the local drawable is used when its id is non-zero.
        if (!TextUtils.isEmpty(entryItem.getIconUrl())) {
            holder.image.setPlaceHolderImage(entryItem.getIconResId());
            holder.image.setUrl(entryItem.getIconUrl());
            holder.image.setNightMode(nightMode);
            holder.image.setOnPressStateChangeListener(new PressStateListener(this, holder));
        } else if (entryItem.getIconResId() != 0) {
            holder.image.setImageDrawable(context.getResources().getDrawable(entryItem.getIconResId()));
        }

        // Title precedence is the remote title, then textResId, then empty text; the empty text
        // also clears a title left on a recycled view.
        if (!TextUtils.isEmpty(entryItem.getTitle())) {
            holder.title.setText(entryItem.getTitle());
        } else if (entryItem.getTextResId() > 0) {
            holder.title.setText(entryItem.getTextResId());
        } else {
            holder.title.setText("");
        }

        holder.title.setTextColor(context.getResources().getColor(PublishResources.color.entry_title_text));
        // The tag lets onItemClick and the dialog's spacing decoration find the holder from the
        // view.
        holder.itemView.setTag(holder);

        // Items slide in one after another, each delayed a little more than the previous one
        animators.put(position, new ViewSlideAnimator(context.getResources().getDimensionPixelSize(PublishResources.dimen.entry_slide_distance), DimensionUtils.dipToPx(context, 35)).setInterpolator(interpolator).setDuration2(400).setStartDelay(position * (30)).setTarget(holder.itemView));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return entries != null ? entries.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEntry((EntryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * image is package-visible so PressStateListener can change its alpha.
     */
    public static class EntryViewHolder extends RecyclerView.ViewHolder {

        PressableAsyncImageView image;
        private TextView title;

        public EntryViewHolder(View itemView) {
            super(itemView);
            image = (PressableAsyncImageView) itemView.findViewById(PublishResources.id.entry_icon);
            title = (TextView) itemView.findViewById(PublishResources.id.entry_title);
        }
    }
}

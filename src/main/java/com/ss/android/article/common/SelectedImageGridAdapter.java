/*
 * Backs a grid of picked local image files, where each cell shows a thumbnail with a delete button
 * and a label for GIFs, plus one trailing add-button cell while fewer than nine are picked.
 * Positions below the item count bind images and the next position binds the add button. Deletes
 * go through one shared DeleteClickListener, which reads the position tag written here, edits
 * items directly and reports through removeListener and NOTIFY_DELETE_EVENT. getImages returns a
 * copy of the list.
 */
package com.ss.android.article.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.R;
import com.ss.android.article.base.ui.DrawableButton;
import com.ss.android.common.adapter.BaseAdapter;
import com.ss.android.common.adapter.BaseViewHolder;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.event.EventDispatcher;
import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.ui.helper.InflateHelper;

import java.io.File;
import java.util.ArrayList;

public class SelectedImageGridAdapter extends BaseAdapter<String> {

    public interface OnImageRemovedListener {
        void onImageRemoved(int removedIndex, int newSize);
    }

    /**
     * Event key for the delete broadcast; its payload is the item count after removal.
     */
    public static final EventDispatcher.EventKey NOTIFY_DELETE_EVENT =
            new EventDispatcher.EventKey("notify_selected_image_delete");

    /**
     * Null unless set from outside; DeleteClickListener skips the callback when it is null.
     */
    OnImageRemovedListener removeListener;
    private int thumbSize;

    /**
     * One listener serves every cell; it finds the image through the delete button's position tag.
     */
    private View.OnClickListener clickListener = new DeleteClickListener(this);

    public SelectedImageGridAdapter() {
        NewMediaApp.getInstance();
        Context context = AppContextHolder.getContext();

        // six thumbnails per row, separated by 4dp gaps
        int width = DimensionUtils.getScreenWidth(context);
        int margin = (int) DimensionUtils.dipToPx(context, 4.0F);
        // Six cells have five gaps: on a 1080px screen at 3x density the margin is 12px, giving
        // (1080 - 60) / 6 = 170px.
        thumbSize = (width - margin * 5) / 6;
    }

    @Override
    protected void bindViewHolder(int position, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // With three images, positions 0 to 2 are images and position 3 is the add button.
        if (isImagePosition(position)) {
            bindImage(holder, position);
        } else {
            // 添加按钮的位置
            bindAddButton(holder, position);
        }
    }

    private void bindImage(ViewHolder holder, int position) {
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.photo.setVisibility(View.VISIBLE);
        holder.addIcon.setVisibility(View.GONE);

        holder.deleteButton.setOnClickListener(clickListener);
        // Rebinding refreshes the tag, so it stays correct after a delete shifts later positions
        // down.
        holder.deleteButton.setTag(position);
        String url = items.get(position);

        Uri uri = Uri.fromFile(new File(url));
        // The photo's tag caches the last URI set, so a recycled cell showing the same file skips
        // reloading.
        if (!StringUtils.equal(uri.toString(), (String) holder.photo.getTag())) {
            holder.photo.setImageURI(uri, null);
            holder.photo.setTag(uri.toString());
        }

        // The label is shown only when FileUtils.isGif is true for the file. Otherwise it is hidden so
        // a recycled cell does not keep it.
        if (FileUtils.isGif(new File(url))) {
            holder.labelButton.setText(holder.labelButton.getContext().getResources().getString(R.string.file_type_label), true);
            holder.labelButton.setDrawableLeft((Drawable) null, true);
            DimensionUtils.setViewVisibility(holder.labelButton, View.VISIBLE);
        } else {
            DimensionUtils.setViewVisibility(holder.labelButton, View.GONE);
        }
    }

    private void bindAddButton(ViewHolder holder, int position) {
        holder.deleteButton.setVisibility(View.GONE);
        // Clearing the tag keeps a recycled cell from carrying an old delete index.
        holder.deleteButton.setTag(null);
        holder.photo.getHierarchy().reset();
        holder.photo.setVisibility(View.GONE);
        holder.addIcon.setVisibility(View.VISIBLE);
        holder.labelButton.setVisibility(View.GONE);

        holder.addIcon.setImageDrawable(NewMediaApp.getInstance().getResources().getDrawable(R.drawable.add_image_icon));
        holder.addIcon.setBackgroundColor(NewMediaApp.getInstance().getResources().getColor(R.color.add_image_background));
    }

    @Override
    protected BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return onCreateHolder(position, parent);
    }

    /** Replaces the images shown; null shows none. */
    public void setImages(ArrayList<String> images) {
        setList(images);
    }

    public ArrayList<String> getImages() {
        return new ArrayList<>(items);
    }

    public boolean isImagePosition(int position) {
        return position < items.size();
    }

    protected ViewHolder onCreateHolder(int position, ViewGroup parent) {
        View view = InflateHelper.inflate(parent, R.layout.selected_image_item);
        ViewHolder holder = new ViewHolder(view);

        view.setTag(holder);
        return holder;
    }

    // at most nine images; below that one extra slot holds the add button
    @Override
    public int getCount() {
        // With 4 images the count is 5 (four images and the add cell); with 9 or more it stays 9,
        // so no add cell appears and items past the ninth are not shown.
        return (items.size() < 9) ? items.size() + 1 : 9;
    }

    /**
     * Caches the four child views of one selected_image_item cell; bindImage and bindAddButton
     * toggle their visibility to switch the cell between its two roles.
     */
    private static class ViewHolder extends BaseViewHolder {
        NightModeAsyncImageView photo;
        ImageView deleteButton;
        ImageView addIcon;
        public DrawableButton labelButton;

        private ViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            photo = (NightModeAsyncImageView) view.findViewById(com.ss.android.article.base.R.id.photo);
            deleteButton = (ImageView) view.findViewById(com.ss.android.article.base.R.id.delete_button);
            addIcon = (ImageView) view.findViewById(R.id.add_icon);
            labelButton = (DrawableButton) view.findViewById(R.id.label_button);
        }
    }
}

/*
 * A slide-in panel showing a four-column grid of template icons, which applies the chosen template
 * as a filter on a recorder. setData puts a "none" entry with id -1 at the front of the list and
 * hands the list to the inner adapter. A grid click highlights that position, looks up its item
 * and passes the item's id to setEffects. setEffects stores the id, tells the effect listener,
 * then sets or clears the recorder filter. setRecorder must come before any selection, or
 * setEffects does nothing.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.bytedance.ugc.medialib.tt.recorder.BaseRecorder;
import com.bytedance.ugc.medialib.tt.sticker.StickerBean;
import com.bytedance.ugc.medialib.tt.sticker.StickerHelper;
import com.ss.android.common.adapter.BaseListAdapter;
import com.ss.android.common.adapter.ViewHolder;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public class TemplateSelectView extends LinearLayout implements AdapterView.OnItemClickListener {

    private OnEffectSelectedListener effectListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private GridView gridView;
    private int itemSize;
    private TemplateAdapter adapter;
    private BaseRecorder recorder;//需要使用者注册

    public TemplateSelectView(Context context) {
        this(context, null);
    }

    public TemplateSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Cells read itemSize only when the grid creates them later. On a 1080 px wide screen at
     * density 3, this gives (1080 - 360) / 4 = 180 px cells.
     */
    private void init(Context context) {
        setBackgroundResource(MedialibResources.color.template_panel_bg);
        adapter = new TemplateAdapter();
        inflate(context, MedialibResources.layout.template_select_view, this);
        gridView = (GridView) findViewById(MedialibResources.id.template_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // screen width minus 120dp of spacing, shared by 4 columns
        itemSize = (DimensionUtils.getScreenWidth(context.getApplicationContext()) - (int) DimensionUtils.dip2Px(context, 120.0F)) / 4;
    }

    /**
     * lastSelectedId changes only after the recorder check, so a selection made without a recorder
     * leaves it unchanged. The listener hears the id before the filter is applied. Negative ids
     * clear the filter with null; other ids build a sticker and use its path.
     */
    private void setEffects(int id) {
        if (recorder == null) {
            if (Logger.debug()) {
                throw new IllegalStateException("Cant's set Effects when mVideoRecorder==null");
            }
            return;
        }
        lastSelectedId = id;
        if (effectListener != null) {
            effectListener.onSelected(id);
        }
        if (id < 0) {
            recorder.setFilter((String) null);
        } else {
            StickerBean stickerItem = StickerHelper.createSticker(id);
            recorder.setFilter(stickerItem.getPath());
        }
    }

    /**
     * Set on the first dismiss call, so repeated calls during the delay and slide-out do not
     * stack. Nothing in this class sets it back to false.
     */
    boolean dismissing = false;

    public void dismiss() {
        if (!dismissing) {
            dismissing = true;
            // The delayed runnable is posted at the same moment the slide-out animation starts.
            postDelayed(new TemplateSelectResetRunnable(this), 200);
            Animation animation = AnimationUtils.
                    loadAnimation(getContext(), MedialibResources.anim.template_slide_out);
            animation.setAnimationListener(new TemplateSelectAnimationListener(this));
            this.startAnimation(animation);
        }
    }

    public void setListeners(OnEffectSelectedListener effectListener, AdapterView.OnItemClickListener clickListener) {
        this.effectListener = effectListener;
        this.itemClickListener = clickListener;
    }

    /**
     * show does not touch the dismissing flag.
     */
    public void show() {
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.
                loadAnimation(getContext(), MedialibResources.anim.template_slide_in);
        startAnimation(animation);
    }

    public static class TemplateItem {
        private int id;
        private int iconRes;

        public TemplateItem(int id, int iconRes) {
            this.id = id;
            this.iconRes = iconRes;
        }
    }

    /**
     * -2 means no selection has reached setEffects yet. It is kept apart from -1, which is the
     * "none" entry.
     */
    private int lastSelectedId = -2;

    public int getLastSelectedId() {
        return lastSelectedId;
    }

    private class TemplateAdapter extends BaseListAdapter {

        /**
         * Defaults to 0, which after setData is the "none" entry, so that entry is highlighted
         * until another one is chosen.
         */
        private int selectedPosition;

        /**
         * Out-of-range positions give null instead of failing. getItem delegates here, so the grid
         * gets the same bounds check.
         */
        public TemplateItem getTemplate(int position) {
            if (list == null || position < 0 || position >= list.size()) {
                return null;
            }
            return (TemplateItem) super.getItem(position);
        }

        @Override
        protected ViewHolder onCreateViewHolder(int i, ViewGroup parent) {
            ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext()).inflate(MedialibResources.layout.template_item, parent, false);
            DimensionUtils.updateLayout(imageView, itemSize, itemSize);
            return new ViewHolder(imageView);
        }

        @Override
        protected void onBindViewHolder(int i, ViewHolder holder) {
            TemplateItem item = getTemplate(i);
            if (item != null) {
                ImageView imageView = (ImageView) holder.itemView;
                imageView.setImageResource(item.iconRes);
                // Only the selected position gets the selected drawable. After
                // notifyDataSetChanged, rebinding moves the highlight.
                imageView.setBackgroundResource(selectedPosition == i ? MedialibResources.drawable.template_selected_bg : MedialibResources.color.template_item_bg);
            }
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        /**
         * The scan stops at the first matching id. If no item matches, the previous highlight
         * stays.
         */
        public void selectById(int id) {
            if (list == null || list.isEmpty()) {
                return;
            }
            for (int index = 0; index < list.size(); index++) {
                TemplateItem item = (TemplateItem) list.get(index);
                if (item.id == id) {
                    setSelectedPosition(index);
                    break;
                }
            }
        }

        @Override
        public Object getItem(int position) {
            return getTemplate(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is highlighted and the outside listener is called even when getTemplate
        // returns null.
        adapter.setSelectedPosition(position);
        TemplateItem templateItem = adapter.getTemplate(position);
        if (templateItem != null) {
            setEffects(templateItem.id);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    public interface OnEffectSelectedListener {
        void onSelected(int id);
    }

    /**
     * The caller's list is changed in place. Passing the same list twice adds a second "none"
     * entry. For example, [A(5), B(7)] becomes [none(-1), A, B], so A sits at grid position 1.
     */
    public void setData(List<TemplateItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(0, new TemplateItem(-1, MedialibResources.drawable.template_none));
        adapter.setList(items);
    }

    public void setRecorder(BaseRecorder recorder) {
        this.recorder = recorder;
    }

    /**
     * The argument is treated as an id, not a grid position. setSelectTemplate(7) highlights B and
     * applies sticker 7, while -1 highlights "none" and clears the filter. setEffects runs even
     * when no item has that id.
     */
    public void setSelectTemplate(int index) {
        adapter.selectById(index);
        setEffects(index);
    }
}

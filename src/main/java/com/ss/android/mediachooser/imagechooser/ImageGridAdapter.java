/*
 * Fills a grid of image attachments. Each cell loads its thumbnail by small_img URL, shows a badge
 * and a checked box for images already in the shared AttachmentStore, and dims unchosen cells once
 * the store holds the configured maximum. A tap on the thumbnail or the select box is passed with
 * its position to the SelectionListener, so setListener must be called before the grid is clicked.
 * setSelectedPosition marks one position to animate, and onBindHolder plays the animation on the
 * next bind of that position and then clears the mark, so the animation plays only once. Selection
 * state lives in the store, matched by small_img, and in each item's mIsSelect flag.
 */
package com.ss.android.mediachooser.imagechooser;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.ui.NightModeImageView;
import com.ss.android.article.base.ui.NightModeTextView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.common.adapter.BaseListAdapter;
import com.ss.android.common.adapter.BaseViewHolder;
import com.ss.android.mediachooser.MediaChooserResources;
import com.ss.android.mediachooser.attachment.AttachmentStore;
import com.ss.android.mediachooser.model.IcImageAttachment;
import com.ss.android.mediachooser.model.ImageAttachment;
import com.ss.android.ui.util.InflateUtils;

import java.util.List;

public class ImageGridAdapter extends BaseListAdapter<IcImageAttachment> {

    /**
     * Package-visible so the click listener classes can reach it; it must be set before the first
     * tap on a cell.
     */
    SelectionListener listener;
    /**
     * -1 means no animation is pending; any other value is the position whose next bind plays the
     * selection animation.
     */
    private int selectedPosition = -1;
    /**
     * Source of the maximum selection count; when it is null the mask is never shown.
     */
    private MediaChooserConfig config;

    public ImageGridAdapter(MediaChooserConfig config) {
        this.config = config;
    }

    /**
     * Puts new RelativeLayout params of the given size on the view when it has none or its current
     * size differs; otherwise the existing params are kept.
     */
    private static void setViewSize(final View view, final int width, final int height) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || params.height != width || params.width != height) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        }
    }

    /**
     * 判断图片是不是已经选中
     */
    private boolean isAlreadySelected(int position){
        boolean isInit = false;
        // Looks for the item's small_img among the store's IcImageAttachment entries; attachments
        // of other types never match.
        List<ImageAttachment> list = AttachmentStore.getInstance().getAttachmentList().getImageAttachmentList().getImageAttachments();
        for (ImageAttachment i : list) {
            if (i instanceof IcImageAttachment){
                if (StringUtils.equal(((IcImageAttachment) i).small_img, items.get(position).small_img)) {
                    // A match also sets the item's mIsSelect, so later checks for this item stop
                    // at the flag and skip the store scan.
                    items.get(position).mIsSelect = true;
                    return true;
                } else {
                    isInit = false;
                }
            }
        }
        return isInit;
    }

    @Override
    protected BaseViewHolder onCreateHolder(int viewType , ViewGroup parent) {
            // Every cell is inflated from the same grid item layout, and the holder then sizes the
            // thumbnail from the parent.
            View view = InflateUtils.inflate(parent, MediaChooserResources.LayoutIds.imageGridItem);
            return new ImageViewHolder(parent, view);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void onBindHolder(int position, BaseViewHolder viewHolder) {
        if (viewHolder instanceof ImageViewHolder){
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            // The tag holds the URL last loaded into this recycled view, so the image is reloaded
            // only when the cell now shows a different item.
            if (!StringUtils.equal((String) holder.image.getTag(), items.get(position).small_img)) {
                //设置网络图片中间图
                holder.image.setUrl(items.get(position).small_img);
                holder.image.setTag(items.get(position).small_img);
            }
            //已达到最大图片数
            if (config != null &&  AttachmentStore.getInstance().getAttachmentList().getImageAttachmentList().size() == config.getMaxImageSelectCount()) {
                if (!items.get(position).mIsSelect && !isAlreadySelected(position)) {
                    holder.maskView.setVisibility(View.VISIBLE);
                } else {
                    holder.maskView.setVisibility(View.GONE);
                }
            } else {
                holder.maskView.setVisibility(View.GONE);
            }
            //未选中
            if (!items.get(position).mIsSelect && !isAlreadySelected(position)) {
                holder.selectBox.setSelected(false);
                DimensionUtils.clearAnimation(holder.selectedText);
                DimensionUtils.clearAnimation(holder.selectedIcon);
                DimensionUtils.setViewVisibility(holder.selectedText, View.GONE);
                DimensionUtils.setViewVisibility(holder.selectedIcon, View.GONE);
            } else if (selectedPosition == position) {
                animateSelection(holder.selectedText, holder.selectedIcon, holder.selectBox);
            } else {
                holder.selectBox.setSelected(true);
                DimensionUtils.setViewVisibility(holder.selectedIcon, View.VISIBLE);
                DimensionUtils.setViewVisibility(holder.selectedText, View.VISIBLE);
            }

            // New listeners are created on every bind so that each one carries the position this
            // recycled view now shows.
            holder.image.setOnClickListener(new ImageClickListener(this, position));
            holder.selectBox.setOnClickListener(new SelectClickListener(this, position));

            // Clearing the mark after the bind makes the animation play once, not again when the
            // cell is rebound during scrolling.
            if (selectedPosition == position) {
                selectedPosition = -1;
            }
        }
    }

    /**
     * Reveals the badge. The text scales from 0 to full size around its centre over 160 ms, and
     * the icon scales while turning from 260 to 360 degrees over 94 ms after a 66 ms delay, so
     * both end together at 66 + 94 = 160 ms.
     */
    public void animateSelection(TextView selectedText, ImageView selectedIcon, ImageView selectBox) {
        BaseInterpolator interpolator;
        // From API 22 (strictly above LOLLIPOP) a cubic-bezier PathInterpolator with control
        // points (0.14, 1) and (0.34, 1) is used; older devices use a decelerate curve.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            interpolator = new PathInterpolator(0.14f, 1.0f, 0.34f, 1.0f);
        } else {
            interpolator = new DecelerateInterpolator();
        }
        DimensionUtils.clearAnimation(selectedText);
        DimensionUtils.clearAnimation(selectedIcon);
        // The views are made visible before they animate, because a GONE view draws nothing.
        DimensionUtils.setViewVisibility(selectedText, View.VISIBLE);
        DimensionUtils.setViewVisibility(selectedIcon, View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(160);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(interpolator);
        selectedText.startAnimation(scaleAnimation);

        // Passing true makes both child animations share the set's interpolator, and the duration
        // set on the set is applied to each child.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotateAnimation = new RotateAnimation(260, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(rotateAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(94);
        animationSet.setInterpolator(interpolator);
        animationSet.setStartOffset(66);
        selectedIcon.startAnimation(animationSet);

        // The select box switches to its selected look only when the text's scale animation ends,
        // after the badge has appeared.
        scaleAnimation.setAnimationListener(new AnimationEndListener(this, selectBox));
    }

    public void  setListener(SelectionListener listener){
        this.listener = listener;
    }

    /**
     * Implemented by the host screen; each callback receives the adapter position of the tapped
     * cell.
     */
    interface SelectionListener {
      void onImageClick(int position);
      void onSelectClick(int position);
    }

    static class ImageViewHolder extends BaseViewHolder {
        public NightModeAsyncImageView image;
        public ImageView selectBox;
        public NightModeImageView selectedIcon;
        public NightModeTextView selectedText;
        public View maskView;

        public ImageViewHolder(ViewGroup parent, View itemView) {
            super(itemView);
            bindViews(parent);
        }

        private void bindViews(ViewGroup parent) {
            image = (NightModeAsyncImageView) itemView.findViewById(MediaChooserResources.IdRes.image);
            selectBox = (ImageView) itemView.findViewById(MediaChooserResources.IdRes.selectBox);
            maskView = itemView.findViewById(MediaChooserResources.IdRes.mask);
            selectedIcon = (NightModeImageView) itemView.findViewById(MediaChooserResources.IdRes.selectedIcon);
            selectedText = (NightModeTextView) itemView.findViewById(MediaChooserResources.IdRes.selectedText);
            if (parent != null) {
                // Each thumbnail becomes a square a quarter of the parent's width; e.g. a 1080 px
                // parent gives 270 px cells. With no parent, the layout's own size is kept.
                final int w = parent.getWidth() / 4;
                setViewSize(image, w, w);
            }
        }
    }
}

/*
 * Feeds a grid of album media to a list, binding each ImageInfo or VideoInfo item into its own
 * holder type chosen by getItemViewType. Thumbnails load through loadThumbnail, and each holder
 * keeps the loaded URI in its view tag so that rebinding the same item does not reload it. Two
 * adapter fields steer presentation: currentIndex marks the previewed cell, and useSelectedState
 * decides whether that mark shows as a selected overlay or as overlay visibility. Image cells read
 * the shared AttachmentHolder list to grey out unselected images once the configured maximum is
 * reached, and they report that limit to the SelectionListener. Check-icon clicks go back to the
 * same listener with the cell's position.
 */
package com.bytedance.ugc.medialib.tt.album;

import android.net.Uri;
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
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.ss.android.mediachooser.album.AlbumHelper.ImageInfo;
import com.ss.android.mediachooser.album.AlbumHelper.MediaInfo;
import com.ss.android.mediachooser.album.AlbumHelper.VideoInfo;
import com.bytedance.ugc.medialib.tt.helper.FileUtils2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.article.base.ui.DrawableButton;
import com.ss.android.article.base.ui.NightModeImageView;
import com.ss.android.article.base.ui.NightModeTextView;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.common.adapter.BaseListAdapter;
import com.ss.android.common.adapter.BaseViewHolder;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.ui.util.InflateUtils;

import java.io.File;

public class AlbumAdapter
        extends BaseListAdapter<MediaInfo> {

    /**
     * Receives limit changes and check-icon clicks; ImageClickListener reaches it through the
     * adapter, so it is package-visible.
     */
    final SelectionListener listener;
    /**
     * Cell edge in pixels, set once in the constructor; loadThumbnail only uses it to reject
     * non-positive sizes.
     */
    private int thumbSize;
    /**
     * May be null, in which case no image limit is applied and the limit is always reported as
     * false.
     */
    private MediaChooserConfig chooserConfig;

    /**
     * 当前显示的是预览的第几张图片
     */
    private int currentIndex = 0;

    /**
     * 使用选中状态
     * 作为访问预览模式和选择模式区分
     */
    private boolean useSelectedState = true;
    /**
     * 视频时长是否使用紧凑格式展示
     */
    private boolean compactDuration = true;

    public AlbumAdapter(SelectionListener listeners, MediaChooserConfig config) {
        this.listener = listeners;
        android.content.Context context = AppContextHolder.getAppContext();
        int column = 6;
        if (column > 0) {
            // Splits the screen width into equal columns after removing the 4dp gaps between them;
            // the cast applies to the dp result before the multiplication, and integer division
            // truncates. Example: a 1080px screen and a 12px gap give (1080 - 12*5) / 6 = 170.
            thumbSize = (DimensionUtils.getScreenWidth(context.getApplicationContext())
                    - (int) DimensionUtils.dip2Px(context, 4.0f) * (column
                    - 1)) / column;
        }
        chooserConfig = config;
    }

    @Override
    public int getItemViewType(int position) {
        MediaInfo item = getItem(position);
        if (item instanceof ImageInfo) {
            return ITEM_IMAGE;
        } else if (item instanceof VideoInfo) {
            return ITEM_VIDEO;
        }

        // Any other MediaInfo subclass gets the base type and is later built as an image cell by
        // the default branch.
        return super.getItemViewType(position);
    }

    /**
     * Installs fresh RelativeLayout params of the requested size unless the current params already
     * match it; both callers pass a square size, and the new params carry no rules or margins from
     * the old ones.
     */
    private static void setViewSize(View v, int width, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null || lp.height != width || lp.width != height) {
            v.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(width, height));
        }
    }

    /**
     * Returns silently on a null view, an empty URI or a non-positive size; the size is only
     * checked and is not passed to the view.
     */
    public static void loadThumbnail(SimpleDraweeView draweeView, String uri, int width, int height) {
        if (draweeView == null || StringUtils.isEmpty(uri) || width <= 0 || height <= 0) {
            return;
        }
        draweeView.setImageURI(Uri.parse(uri));
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Rebinds every visible cell, so both the previously previewed cell and the new one update.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }


    /**
     * Position whose selection should animate on its next bind, or -1 for none;
     * ImageViewHolder.bind resets it after one use, so the animation plays once.
     */
    private int animatingIndex = -1;

    @Override
    protected BaseViewHolder onCreateViewHolder(int i, ViewGroup viewGroup) {
        View view;
        BaseViewHolder holder;
        switch (getItemViewType(i)) {
            case ITEM_VIDEO:
                view = InflateUtils.inflate(viewGroup, MedialibResources.layout.album_video_item);
                holder = new VideoViewHolder(viewGroup, view);
                break;
            case ITEM_IMAGE:
            default:
                view = InflateUtils.inflate(viewGroup, MedialibResources.layout.album_image_item);
                holder = new ImageViewHolder(viewGroup, view);
                break;
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(int i, BaseViewHolder recycledViewHolder) {
        MediaInfo mediaInfo = getItem(i);
        // The holder class decides the cast, so this depends on onCreateViewHolder having built
        // the holder from the same position's view type.
        if (recycledViewHolder instanceof ImageViewHolder) {
            ((ImageViewHolder) recycledViewHolder).bind((ImageInfo) mediaInfo, i);
        } else if (recycledViewHolder instanceof VideoViewHolder) {
            ((VideoViewHolder) recycledViewHolder).bind((VideoInfo) mediaInfo, i);
        }
    }

    /**
     * Pops in the index text and badge of a newly selected image, then marks the check icon
     * selected once the index-text scale ends.
     */
    public void animateSelection(TextView indexText, ImageView badgeIcon, ImageView checkIcon) {
        BaseInterpolator interpolator;
        // LOLLIPOP is API 21, so the cubic-bezier curve is used from API 22 up; older devices get
        // a plain deceleration.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            interpolator = new PathInterpolator(0.14f, 1f, 0.34f, 1f);
        } else {
            interpolator = new DecelerateInterpolator();
        }
        // Running animations are cleared and both views made visible before
        // they scale in.
        DimensionUtils.clearAnimation(indexText);
        DimensionUtils.clearAnimation(badgeIcon);
        DimensionUtils.setViewVisibility(indexText, View.VISIBLE);
        DimensionUtils.setViewVisibility(badgeIcon, View.VISIBLE);
        // Scales from nothing to full size around the view's centre, and fillAfter keeps the final
        // size after the 160 ms run.
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(160);
        scale.setFillAfter(true);
        scale.setInterpolator(interpolator);
        indexText.startAnimation(scale);
        // The badge waits 66 ms and then runs for 94 ms, so it finishes at 160 ms, together with
        // the index text.
        AnimationSet animationset = new AnimationSet(true);
        animationset.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        // Turns from 260 to 360 degrees, which is the last 100 degrees of a full spin, while the
        // badge grows.
        animationset.addAnimation(new RotateAnimation(260f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animationset.setFillAfter(true);
        animationset.setDuration(94);
        animationset.setInterpolator(interpolator);
        animationset.setStartOffset(66);
        badgeIcon.startAnimation(animationset);
        // The check icon is only set selected at the end of the index-text scale, through
        // ThumbAnimationListener.
        scale.setAnimationListener(new ThumbAnimationListener(this, checkIcon));
    }

    /**
     * Read only by VideoViewHolder.bind; the setter does not notify, so visible cells change on
     * their next bind.
     */
    public void setUseSelectedState(boolean useSelectedState) {
        this.useSelectedState = useSelectedState;
    }

    /**
     * Chooses between AlbumHelper.formatCompactDuration and formatDuration on the next bind; the
     * setter does not notify.
     */
    public void setCompactDuration(boolean compactDuration) {
        this.compactDuration = compactDuration;
    }


    /**
     * View type ids returned by getItemViewType; they only need to differ from each other.
     */
    private static final int ITEM_IMAGE = 1;
    private static final int ITEM_VIDEO = ITEM_IMAGE + 1;


    /**
     * 选择图片监听器
     */
    public interface SelectionListener {

        /**
         * 用于提示图片选择数量已经超出限制
         *
         * @param limited true表示已达上限
         */
        void onSelectionLimitChanged(boolean limited);

        /**
         * Called with the adapter position when an image cell's check icon is clicked.
         */
        void onItemSelected(int position);
    }

    class VideoViewHolder
            extends BaseViewHolder {

        public SimpleDraweeView thumbView;
        public View overlay;
        public TextView durationView;
        public ImageView typeIcon;

        public VideoViewHolder(ViewGroup parent, View itemView) {
            super(itemView);
            bindViews(parent, itemView);
        }

        private void bindViews(ViewGroup parent, View view) {
            thumbView = (SimpleDraweeView) view.findViewById(MedialibResources.id.video_thumb);
            durationView = (TextView) view.findViewById(MedialibResources.id.video_duration);
            typeIcon = (ImageView) view.findViewById(MedialibResources.id.video_type_icon);
            overlay = view.findViewById(MedialibResources.id.video_overlay);
            // With no parent the thumb keeps its inflated layout size.
            if (parent != null) {
                // Square cell a quarter of the parent's width, matching image cells.
                int width = parent.getWidth() / 4;
                setViewSize(thumbView, width, width);
            }
        }

        public void bind(VideoInfo videoInfo, final int position) {
            // Prefers the thumbnail file when it exists and falls back to the show image path
            // otherwise.
            Uri uri = Uri.fromFile(new File(videoInfo.getShowImagePath()));
            if (FileUtils2.isFileExists(videoInfo.getThumbImagePath())) {
                uri = Uri.fromFile(new File(videoInfo.getThumbImagePath()));
            }
            // A missing tag or a different URI triggers a load, and the tag is then updated, so a
            // recycled cell bound again to the same video skips the reload.
            if (thumbView.getTag() == null || !StringUtils.equal(uri.toString(), (String) thumbView.getTag())) {
                loadThumbnail(thumbView, uri.toString(), thumbSize, thumbSize);
                thumbView.setTag(uri.toString());
            }
            if (compactDuration) {
                durationView.setText(AlbumHelper.formatCompactDuration(videoInfo.getDuration()));
            } else {
                durationView.setText(AlbumHelper.formatDuration(videoInfo.getDuration()));
            }

            // The duration label's enabled state follows validity, so the layout can style invalid
            // videos differently.
            durationView.setEnabled(videoInfo.isValid());

            // Valid videos show the overlay and hide the type icon; invalid ones show the icon and
            // hide the overlay.
            if (videoInfo.isValid()) {
                DimensionUtils.setViewVisibility(typeIcon, View.GONE);
                DimensionUtils.setViewVisibility(overlay, View.VISIBLE);
            } else {
                DimensionUtils.setViewVisibility(typeIcon, View.VISIBLE);
                DimensionUtils.setViewVisibility(overlay, View.GONE);
            }
            //使用选中状态区分预览状态和选择状态
            if (useSelectedState) {
                if (currentIndex == position) {
                    overlay.setSelected(true);
                } else {
                    overlay.setSelected(false);
                }
            } else {
                // In this mode the overlay's visibility replaces what the validity branch set, so
                // only the current cell shows it, and it is always selected.
                overlay.setVisibility(currentIndex == position ? View.VISIBLE : View.GONE);
                overlay.setSelected(true);
            }
        }
    }

    class ImageViewHolder
            extends BaseViewHolder {

        public SimpleDraweeView thumbView;
        public View disabledMask;
        public ImageView checkIcon;
        public NightModeImageView badgeIcon;
        public NightModeTextView indexText;
        public DrawableButton actionButton;


        ImageViewHolder(ViewGroup parent, View itemView) {
            super(itemView);
            bindViews(parent, itemView);
        }

        private void bindViews(ViewGroup parent, View view) {
            thumbView = (SimpleDraweeView) view.findViewById(MedialibResources.id.image_thumb);
            checkIcon = (ImageView) view.findViewById(MedialibResources.id.image_check);
            disabledMask = view.findViewById(MedialibResources.id.image_disabled_mask);
            badgeIcon = (NightModeImageView) view.findViewById(MedialibResources.id.image_badge);
            indexText = (NightModeTextView) view.findViewById(MedialibResources.id.image_index);
            actionButton = (DrawableButton) view.findViewById(MedialibResources.id.image_action_button);
            DimensionUtils.setViewVisibility(actionButton, View.GONE);
            DimensionUtils.setViewVisibility(disabledMask, View.GONE);
            // Each new image holder reports that the limit is not reached; bind reports the real
            // state afterwards.
            listener.onSelectionLimitChanged(false);
            if (parent != null) {
                int width = parent.getWidth() / 4;
                setViewSize(thumbView, width, width);
            }
        }

        public void bind(final ImageInfo image, final int position) {
            Uri uri = Uri.fromFile(new File(image.getShowImagePath()));
            if (FileUtils2.isFileExists(image.getThumbImagePath())) {
                uri = Uri.fromFile(new File(image.getThumbImagePath()));
            }
            // Same tag check as for video cells, so an unchanged URI is not loaded again.
            if (!StringUtils.equal(uri.toString(), (String) thumbView.getTag())) {
                loadThumbnail(thumbView, uri.toString(), thumbSize, thumbSize);
                thumbView.setTag(uri.toString());
            }

            // For files that FileUtils.isSpecialFormat accepts, the action button shows a text
            // label with no left drawable; for other files the button is hidden.
            if (FileUtils.isSpecialFormat(new File(image.getShowImagePath()))) {
                actionButton.setText(actionButton.getContext().getResources().getString(MedialibResources.string.image_action_label), true);
                actionButton.setDrawableLeft(null, true);
                DimensionUtils.setViewVisibility(actionButton, View.VISIBLE);
            } else {
                DimensionUtils.setViewVisibility(actionButton, View.GONE);
            }
            // A new listener is made on every bind so a recycled cell reports its current
            // position, not the one it had before.
            checkIcon.setOnClickListener(new ImageClickListener(AlbumAdapter.this, this, position));
            if (image.isSelect()) {
                // Only the cell marked in animatingIndex animates; other selected cells jump
                // straight to the selected state.
                if (animatingIndex == position) {
                    animateSelection(indexText, badgeIcon, checkIcon);
                } else {
                    checkIcon.setSelected(true);
                    DimensionUtils.setViewVisibility(badgeIcon, View.VISIBLE);
                    DimensionUtils.setViewVisibility(indexText, View.VISIBLE);
                }
                DimensionUtils.setViewVisibility(disabledMask, View.GONE);
            } else {
                // The mask appears when the configured maximum equals the number of image
                // attachments held. Example: with a maximum of 9 and 9 images attached, every
                // unselected cell is greyed out.
                if (chooserConfig != null && !image.isSelect() && chooserConfig.getMaxImageSelectCount() == AttachmentHolder.getInstance().getAttachments().getImageAttachmentList().size()) {
                    DimensionUtils.setViewVisibility(disabledMask, View.VISIBLE);
                } else {
                    DimensionUtils.setViewVisibility(disabledMask, View.GONE);
                }
                thumbView.setColorFilter(null);
                checkIcon.setSelected(false);
                // Running or filled-after animations are cleared before hiding, so a recycled cell
                // does not keep a scaled-in index or badge.
                DimensionUtils.clearAnimation(indexText);
                DimensionUtils.clearAnimation(badgeIcon);
                DimensionUtils.setViewVisibility(indexText, View.GONE);
                DimensionUtils.setViewVisibility(badgeIcon, View.GONE);
            }

            // The limit is reported on every bind with the same count check, whatever this item's
            // selection state is.
            if (chooserConfig != null && chooserConfig.getMaxImageSelectCount() == AttachmentHolder.getInstance().getAttachments().getImageAttachmentList().size()) {
                listener.onSelectionLimitChanged(true);
            } else {
                listener.onSelectionLimitChanged(false);
            }

            // Clearing after use makes the selection animation run only on the bind that follows
            // the request.
            if (animatingIndex == position) {
                animatingIndex = -1;
            }
        }

    }
}
